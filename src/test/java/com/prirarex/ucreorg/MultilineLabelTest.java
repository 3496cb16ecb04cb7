/*
 * Tests CMultilineLabel on its own, without starting the program. Each row of the label is a child
 * JLabel, which rows reads in the order the rows were added.
 */
package com.prirarex.ucreorg;

import static com.prirarex.ucreorg.ReorgFixture.all;
import static com.prirarex.ucreorg.ReorgFixture.onEdt;
import static com.prirarex.ucreorg.ReorgFixture.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class MultilineLabelTest
{
  static List<String> rows(CMultilineLabel label)
  {
    return all(label, JLabel.class).stream().map(JLabel::getText).collect(Collectors.toList());
  }

  @Test
  void aLineBreakAfterAWrappedWordStartsTheNextRowWhole()
  {
    // The long line is expected as a single row, and the text after the line break as a whole row
    // of its own.
    String longLine = "x".repeat(50) + " lastword";
    assertEquals(List.of(longLine, "short multi word"), rows(new CMultilineLabel(longLine + "\nshort multi word")));
  }

  @Test
  void newTextOnAShownLabelIsLaidOut() throws Exception
  {
    // The label is first built with one row and shown in a frame, and m_SetText then adds a second
    // row.
    CMultilineLabel label = new CMultilineLabel("one");
    JFrame frame = new JFrame();
    onEdt(() -> {
      frame.add(label);
      frame.pack();
      frame.setVisible(true);
    });
    waitFor(frame::isShowing);
    onEdt(() -> label.m_SetText("one\ntwo"));
    // A height above zero for the second row shows that the new text was laid out while shown.
    waitFor(() -> label.getComponent(1).getHeight() > 0);
    onEdt(frame::dispose);
  }
}
