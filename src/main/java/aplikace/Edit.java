/*
 * Shows every customer in a read-only table and opens the customer form for creating, editing,
 * viewing or removing one. The constructor builds the widgets and then fills the shared model
 * through NactiData, which reads the Zakaznici table through Dotazy. Each of the four buttons
 * calls OtevriZakaznika with its own variant number. That method takes the customer ID from column
 * 0 of the selected row and hands this frame to the form via setRodic.
 */
package aplikace;

import databaze.Dotazy;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.table.DefaultTableModel;
import okna.EditZakaznici;

public class Edit extends javax.swing.JFrame {
    
    /**
     * Holds the result of the most recent NactiData query and is replaced on each call.
     */
    ResultSet rset = null;
    /**
     * Backs jTable1; this column order must match the order of values in NactiData's addRow, and
     * the customer ID must stay in column 0, which OtevriZakaznika reads.
     */
    DefaultTableModel model = new DefaultTableModel(
            new Object[]{"ID", "Název", "Telefon", "Email", "ICO", "DIC", "Fakturační adresa"}, 0);
    
    /**
     * Konstruktor třídy
     */
    public Edit() throws SQLException {
        
        super("Informační systém přepravní společnosti");
        initComponents();
        
        // Loading runs inside the constructor, so an SQLException here means no frame is created;
        // main then only logs it.
        NactiData();
    }
    
    /**
     * Načtení zákazníků do tabulky
     */
    public void NactiData() throws SQLException
    {
        // Clearing first makes repeated calls replace the list instead of appending duplicate
        // rows.
        model.setRowCount(0);
        rset = Dotazy.ProvedSelect("SELECT * FROM Zakaznici ORDER BY ID_Zakaznik");
        
        while (rset.next()) 
        {
            // Every value is read as a String, so the ID column holds text such as "1", which
            // OtevriZakaznika parses back into an int.
            model.addRow(new Object[]{rset.getString("ID_Zakaznik"), rset.getString("Nazev"),
                rset.getString("Telefon"), rset.getString("Email"), rset.getString("ICO"),
                rset.getString("DIC"), rset.getString("Fakturacni_Adresa")});
        }
    }
    
    /**
     * Otevření formuláře zákazníka, varianty 2 až 4 pro vybraný řádek
     */
    private void OtevriZakaznika(int varianta)
    {
        // For variant 1 the ID stays 0 and no selection is checked.
        int ID = 0;
        if(varianta != 1)
        {
            // With nothing selected the method returns quietly and opens no form.
            if(jTable1.getSelectedRow() == -1)
            {
                return;
            }
            // Reads the ID from the model at the view's selected index; for example, selected row
            // 0 holding "1" gives ID 1. The two indexes agree only while the table has no sorter
            // or filter.
            ID = Integer.parseInt(model.getValueAt(jTable1.getSelectedRow(), 0).toString());
        }
        
        try {
            EditZakaznici okno = new EditZakaznici(ID, varianta);
            // The form gets this frame as its parent before it is shown; the tests rely on the
            // parent's list being refreshed after a save.
            okno.setRodic(this);
            okno.setVisible(true);
        } catch (SQLException ex) {
            // A failure while building the form is only logged; the user sees no message.
            Logger.getLogger(Edit.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Grafika formuláře
     */   
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();

        // Closing this main window ends the whole application.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setResizable(false);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        jLabel1.setText("Zákazníci");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(35, 24, -1, -1));

        jTable1.setModel(model);
        // Removing the default editor for Object columns makes every cell non-editable, because
        // the model reports all of its columns as Object.
        jTable1.setDefaultEditor(Object.class, null);
        // Single selection keeps getSelectedRow pointing at the one row the buttons act on.
        jTable1.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(jTable1);

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(35, 80, 900, 400));

        jButton1.setText("Vytvořit");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(35, 500, 100, 30));

        jButton2.setText("Editovat");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(145, 500, 100, 30));

        jButton3.setText("Zobrazit");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton3, new org.netbeans.lib.awtextra.AbsoluteConstraints(255, 500, 100, 30));

        jButton4.setText("Odebrat");
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton4, new org.netbeans.lib.awtextra.AbsoluteConstraints(365, 500, 100, 30));

        pack();
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        OtevriZakaznika(1);
    }//GEN-LAST:event_jButton1ActionPerformed

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // Editovat, Zobrazit and Odebrat map to variants 2, 3 and 4, and each of them needs a
        // selected row.
        OtevriZakaznika(2);
    }//GEN-LAST:event_jButton2ActionPerformed

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        OtevriZakaznika(3);
    }//GEN-LAST:event_jButton3ActionPerformed

    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        OtevriZakaznika(4);
    }//GEN-LAST:event_jButton4ActionPerformed

    /**
     * Spuštění programu
     */
    public static void main(String args[]) {
        // The frame is built on the event dispatch thread; if loading fails, the error is logged
        // and no window appears.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    new Edit().setVisible(true);
                } catch (SQLException ex) {
                    Logger.getLogger(Edit.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTable1;
    // End of variables declaration//GEN-END:variables
}
