/*
 * Drives the logon dialog in this JVM: enabling OK, refusing a wrong password, relabelling on a
 * language change, ending with 0 on Cancel or close, and skipping the dialog for -S or -D when the
 * database accepts the OS user. The fixture has the OS user with an empty password for client 100,
 * ADMIN with password secret for client 100, and the OS user with department OPS for client 300.
 */
package com.prirarex.ucreorg;

import static com.prirarex.ucreorg.ReorgFixture.all;
import static com.prirarex.ucreorg.ReorgFixture.awaitExit;
import static com.prirarex.ucreorg.ReorgFixture.button;
import static com.prirarex.ucreorg.ReorgFixture.click;
import static com.prirarex.ucreorg.ReorgFixture.close;
import static com.prirarex.ucreorg.ReorgFixture.onEdt;
import static com.prirarex.ucreorg.ReorgFixture.showing;
import static com.prirarex.ucreorg.ReorgFixture.start;
import static com.prirarex.ucreorg.ReorgFixture.waitFor;
import static com.prirarex.ucreorg.ReorgFixture.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import com.prirarex.CMsgBox;

class LogonTest extends ProgramTest
{
  @Test
  void okNeedsClientAndUserRefusesAWrongPasswordAndOpensTheMainWindow() throws Exception
  {
    ReorgFixture f = new ReorgFixture(dir);
    start("-I" + f.ini);
    CDlgLogon logon = window(CDlgLogon.class);
    List<JTextField> fields = all(logon, JTextField.class); // client, user, department, password
    JButton ok = button(logon, "Ok");
    // onEdt sets the text on the event thread and waits, so the enabled state is checked after the
    // document listeners have run.
    onEdt(() -> fields.get(0).setText("100"));
    // A client alone does not enable OK.
    assertFalse(ok.isEnabled());
    // The name is lower-case while the fixture stores ADMIN, and the later logon with secret is
    // still expected to succeed.
    onEdt(() -> fields.get(1).setText("admin"));
    assertTrue(ok.isEnabled());
    // With a wrong password an error box appears, the logon dialog stays and no main window opens.
    onEdt(() -> fields.get(3).setText("wrong"));
    click(ok);
    CMsgBox box = window(CMsgBox.class);
    // click runs later on the event thread, so the modal box does not block the test thread.
    click(button(box, "OK"));
    waitFor(() -> !box.isShowing());
    assertTrue(logon.isShowing());
    assertFalse(showing(UCYJDBReorg.class));

    // This is the fixture's password for ADMIN.
    onEdt(() -> fields.get(3).setText("secret"));
    click(ok);
    window(UCYJDBReorg.class);
    waitFor(() -> !logon.isShowing());
  }

  @Test
  void choosingTheOtherLanguageRelabelsTheDialog() throws Exception
  {
    ReorgFixture f = new ReorgFixture(dir);
    start("-I" + f.ini);
    CDlgLogon logon = window(CDlgLogon.class);
    JComboBox<?> languages = all(logon, JComboBox.class).get(0);
    // Selects D from languages=(ED) in the ini, and the wait succeeds once any label shows the new
    // text.
    onEdt(() -> languages.setSelectedItem("D"));
    waitFor(() -> all(logon, JLabel.class).stream().anyMatch(l -> "Benutzername".equals(l.getText())));
    // button waits up to 20 seconds for a button with that text, so this checks that the buttons
    // are relabelled too.
    button(logon, "Abbrechen");
  }

  @Test
  void cancelAndTheCloseButtonEndTheProgramWithZero() throws Exception
  {
    ReorgFixture f = new ReorgFixture(dir);
    start("-I" + f.ini);
    click(button(window(CDlgLogon.class), "Cancel"));
    assertEquals(0, awaitExit());

    // start disposes the old windows and clears EXITS and the CSingleton statics before each run.
    start("-I" + f.ini);
    CDlgLogon logon = window(CDlgLogon.class);
    // Sends WINDOW_CLOSING, as the title-bar close button does.
    close(logon);
    assertEquals(0, awaitExit());
  }

  @Test
  void singleAndDomainLogonOpenTheMainWindowWhenTheDatabaseAcceptsTheOsUser() throws Exception
  {
    ReorgFixture f = new ReorgFixture(dir);
    start("-S100", "-I" + f.ini);
    window(UCYJDBReorg.class);
    assertFalse(showing(CDlgLogon.class));

    // Client 300's row carries department OPS.
    start("-D300", "-I" + f.ini); // USERDOMAIN is OPS (pom.xml)
    window(UCYJDBReorg.class);
    assertFalse(showing(CDlgLogon.class));

    // This differs from -S100 only in the client, whose row has department OPS, and the program
    // falls back to the logon dialog.
    start("-S300", "-I" + f.ini);
    window(CDlgLogon.class);
    assertFalse(showing(UCYJDBReorg.class));
  }
}
