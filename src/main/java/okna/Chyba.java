/*
 * Shows the given text to the user in a modal error dialog titled Chyba.
 */
package okna;

import javax.swing.JOptionPane;

public class Chyba {
    
    /**
     * Zobrazení chybové hlášky uživateli
     */
    public static void generujChybu(String textChyby)
    {
        JOptionPane.showMessageDialog(null, textChyby, "Chyba", JOptionPane.ERROR_MESSAGE);
    }
}
