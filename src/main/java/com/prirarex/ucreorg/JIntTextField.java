package com.prirarex.ucreorg;

import javax.swing.JTextField;
import javax.swing.text.Document;

class JIntTextField extends JTextField {
    
    @Override
    protected Document createDefaultModel() {
        // Swing's JTextField constructors call this, so every instance uses JIntTextDocument.
        return new JIntTextDocument();
    };
    
    /**
     * Checks only that text is present, not its numeric value.
     */
    public boolean IsValid() {
        return getText().length() > 0;
    }
    
}
