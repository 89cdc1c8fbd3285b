/*
 * Swing window that creates, edits, shows or deletes one customer record together with its billing
 * address, in the mode chosen by the constructor's varianta argument. The constructor lays out the
 * widgets and then fills them through one of the NactiData methods. The modes build on each other:
 * view mode reuses the edit loader, and delete mode reuses the view loader. Saving runs
 * KontrolaVstupu and then issues SQL through Dotazy. Deleting removes the customer, then removes
 * its address only if no other row points to it. Both paths then ask the parent set by setRodic to
 * reload its data before the window closes.
 */
package okna;

import aplikace.Edit;

import databaze.Dotazy;

import java.awt.Color;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditZakaznici extends javax.swing.JFrame {
    
    /**
     * Parent window that is reloaded after a save or delete. It stays null until setRodic is
     * called, so setRodic must come before any click that reaches rodic.NactiData().
     */
    Edit rodic=null;    
    /**
     * Customer key passed to the constructor. The edit loader and the delete handler put it into
     * their SQL, while the insert and update use the ID shown in jTextField1 instead.
     */
    int ID;
    /**
     * Shared cursor that every query in this class overwrites. Each result is read fully before
     * the next query replaces it.
     */
    ResultSet rset = null;
    /**
     * Mode 1 inserts, 2 updates, 3 only displays and 4 asks to delete. The value picks the loader
     * in the constructor and the branch taken by the main button.
     */
    int varianta;
    /**
     * Same grey as the read-only ID fields set up in initComponents, so fields locked in view mode
     * look like them.
     */
    Color barva = new Color(239, 239, 239);
    
    /**
     * Konstruktor třídy
     */
    public EditZakaznici(int ID, int varianta) throws SQLException {
        
        // The window title goes to the JFrame constructor, and that call has to be the first
        // statement.
        super("Informační systém přepravní společnosti");
        // The widgets must exist before any line below touches them.
        initComponents();
        
        this.ID = ID;
        
        // The confirmation label and the ANO/NE buttons start hidden; NactiDataV4 is the only
        // place that shows them again.
        jLabel17.setVisible(false);
        jButton2.setVisible(false);
        jButton3.setVisible(false); 
        
        this.varianta = varianta;   
        
        // A varianta outside 1 to 4 loads nothing, which leaves the placeholder heading and empty
        // fields.
        if(1 == varianta)
        {            
            NactiDataV1();                                    
        }
        else if(2 == varianta)
        {            
            NactiDataV2();                    
        }
        else if(3 == varianta)
        {            
            NactiDataV3();                    
        }
        else if(4 == varianta)
        {            
            NactiDataV4();                    
        }
    }
    
    /**
     * Call this after construction and before the user saves or deletes, because those handlers
     * call rodic.NactiData().
     */
    public void setRodic(Edit rodic)
    {
        this.rodic = rodic;
    }
    
    /**
     * Ošetření textu pro vložení do SQL řetězce v apostrofech
     */
    private static String escapuj(String text)
    {
        // Doubles each backslash and each apostrophe, so a'b\c becomes a''b\\c. The result is
        // placed between apostrophes in the SQL text built by the save handler.
        return text.replace("\\", "\\\\").replace("'", "''");
    }
    
    /**
     * Create mode proposes the next customer and address IDs as one more than the highest stored
     * value. It falls back to 1 when a table is empty.
     */
    private void NactiDataV1() throws SQLException
    {
        jLabel1.setText("Vytvořit zákaznika");
        // Sorting descending with LIMIT 1 returns at most one row, so the loop below runs once or
        // not at all.
        rset = Dotazy.ProvedSelect("SELECT ID_Zakaznik from Zakaznici ORDER BY ID_Zakaznik DESC LIMIT 1");    
        // These defaults remain when the table has no rows, since the loop body then never runs.
        jTextField1.setText("1");
        jTextField7.setText("1");
        
        //Naplnění předpokládaného ID
        while (rset.next()) 
        {
            // The value is read as text and parsed, so a highest ID of 41 shows 42. A non-numeric
            // value would throw NumberFormatException out of the constructor.
            int IDzakaznik =  Integer.parseInt(rset.getString("ID_Zakaznik"));
            jTextField1.setText(""+(IDzakaznik+1)+"");        
        }
        
        //Naplnění předpokládaného ID
        rset = Dotazy.ProvedSelect("SELECT ID_Adresa from Adresy ORDER BY ID_Adresa DESC LIMIT 1");
        while (rset.next()) 
        {
            // Same scheme for the address ID. The value in jTextField7 later serves both as the
            // new address key and as the customer's Fakturacni_Adresa.
            int IDFakturace =  Integer.parseInt(rset.getString("ID_Adresa"));
            jTextField7.setText(""+(IDFakturace+1)+"");        
        }
    }
    
    /**
     * Edit mode copies the customer row for ID into the left column of fields. It then copies the
     * address row that the customer references into the right column.
     */
    private void NactiDataV2() throws SQLException
    {
        jLabel1.setText("Editovat zákaznika");
        
        //Načtení dat do formuláře
        rset = Dotazy.ProvedSelect("SELECT * FROM `Zakaznici` where ID_Zakaznik = "+ID);    
            
        // The query is keyed by ID, so at most one row is expected; with no match the fields stay
        // empty.
        while (rset.next()) 
        {
            jTextField1.setText(rset.getString("ID_Zakaznik"));
            jTextField2.setText(rset.getString("Nazev"));             
            jTextField3.setText(rset.getString("Telefon"));
            jTextField4.setText(rset.getString("Email"));
            jTextField5.setText(rset.getString("ICO"));
            jTextField6.setText(rset.getString("DIC"));
            // The address key filled in here is what the second query reads, so this loop must run
            // before that query.
            jTextField7.setText(rset.getString("Fakturacni_Adresa"));
            jTextArea1.setText(rset.getString("Poznamka"));            
        }
        
        //Načtení dat do formuláře
        rset = Dotazy.ProvedSelect("SELECT * FROM `Adresy` where ID_Adresa = "+jTextField7.getText());    
            
        // The address is looked up through the key just placed in jTextField7 rather than through
        // a join.
        while (rset.next()) 
        {            
            jTextField8.setText(rset.getString("Nazev"));
            jTextField9.setText(rset.getString("Ulice"));
            jTextField10.setText(rset.getString("Cislo_popisne"));
            jTextField11.setText(rset.getString("Mesto"));
            jTextField12.setText(rset.getString("PSC"));
            jTextArea2.setText(rset.getString("Poznamka"));
        }
    }
    
    /**
     * View mode loads data as edit mode does, then locks every editable field and greys it out.
     * The two ID fields are already read-only from initComponents.
     */
    private void NactiDataV3() throws SQLException
    {
        NactiDataV2();
        
        jLabel1.setText("Data zákazníka");
        
        jTextField2.setEditable(false);
        jTextField3.setEditable(false);
        jTextField4.setEditable(false);
        jTextField5.setEditable(false);
        jTextField6.setEditable(false);
        jTextField7.setEditable(false);
        jTextArea1.setEditable(false);
        jTextField8.setEditable(false);
        jTextField9.setEditable(false);
        jTextField10.setEditable(false);
        jTextField11.setEditable(false);
        jTextField12.setEditable(false);
        jTextArea2.setEditable(false);
                
        // Each field gets the colour separately so the locked fields match the ID fields.
        jTextField2.setBackground(barva);
        jTextField3.setBackground(barva);
        jTextField4.setBackground(barva);
        jTextField5.setBackground(barva);
        jTextField6.setBackground(barva);
        jTextField7.setBackground(barva);
        jTextArea1.setBackground(barva);
        jTextField8.setBackground(barva);
        jTextField9.setBackground(barva);
        jTextField10.setBackground(barva);
        jTextField11.setBackground(barva);
        jTextField12.setBackground(barva);
        jTextArea2.setBackground(barva);
        
        // The main button becomes Close. Its handler skips validation and all SQL when varianta is
        // 3, so it only disposes the window.
        jButton1.setText("Zavřít");
    }
    
    /**
     * Delete mode shows the same read-only form, hides the main button and reveals the
     * confirmation label with ANO and NE.
     */
    private void NactiDataV4() throws SQLException
    {
        // Builds on NactiDataV3 and then overwrites its heading.
        NactiDataV3();
        jLabel1.setText("Odebrání zákazníka");
        jButton1.setVisible(false);        
        jLabel17.setVisible(true);
        jButton2.setVisible(true);
        jButton3.setVisible(true); 
    }

    ///////////////////////////////////////////////////////////////////
    /**
     * Kontrola vstupních hodnot z textových polí
     */    
    public boolean KontrolaVstupu()
    {
        // Each check appends its message here instead of returning early, so the user sees every
        // problem at once. An empty text at the end means the input is valid.
        String textChyby = "";
        Matcher m;
        Pattern p;
                                
        //Kontrola Nazev 
        p = Pattern.compile("[a-zA-Z0-9]{1,}");       
        // find() accepts any text that contains at least one unaccented letter or digit anywhere,
        // so "Čech 1" passes on the 1. The 45-character limit is checked only when this test
        // passes, and an empty name fails.
        m=p.matcher(jTextField2.getText());
        if(!m.find())
        {
            textChyby = textChyby+ "Špatný formát v kolonce Název:\n"
                    + "   - musí obsahovat aspoň jedno číslo nebo písmeno bez diakritiky,\n"
                    + "   - maximální délka textu 45 znaků včetně mezer.\n";
        }
        else if(jTextField2.getText().length() > 45)
        {
            textChyby = textChyby + "Špatná délka v kolonce Název:\n"
                    + "   - maximální délka textu 45 znaků včetně mezer.\n";
        }          

        //Kontrola Telefon
        if (jTextField3.getText().length() > 0)
        {
            // The phone is optional and checked only when non-empty. matches() needs exactly nine
            // digits with a non-zero first digit: 602123456 passes, 060212345 fails, and spaces
            // are rejected.
            p = Pattern.compile("[1-9]{1,1}+[0-9]{8,8}");
            m = p.matcher(jTextField3.getText());
            if(!m.matches())
            {                
                textChyby = textChyby+ "Špatná délka nebo formát v kolonce Telefon:\n"
                                    + "   - musí obsahovat 9 čísel a nesmí začínat nulou,"
                                    + "   - může obsahovat pouze čísla 0-9 o maximální délce 9 znaků.\n";
            }
        }
        
        //Kontrola Email 
       if (jTextField4.getText().length() != 0)
        {
            p=Pattern.compile("[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,4}");
            m = p.matcher(jTextField4.getText());
            if(!m.matches())
            {
                textChyby = textChyby + "Špatný formát emailu v kolonce Email:\n"
                        + "   - povolené varianty např. jan.novak@posta.example, jannovak@posta.example nebo"
                        + " jan-novak22@posta.example.\n";            
            }
        }
        
        
        //Kontrola ICO
        if (jTextField5.getText().length() > 0)
        {
            // The ICO is optional and must be six to eight digits when filled, so both 12345 and
            // 123456789 fail.
            p = Pattern.compile("[0-9]{6,8}");
            m = p.matcher(jTextField5.getText());
            if(!m.matches())
            {                
                textChyby = textChyby + "Špatná délka nebo formát v kolonce ICO:\n"
                                    + "   - musí obsahovat aspoň 6 čísel,\n"
                                    + "   - může obsahovat pouze čísla 0-9 o maximální délce 8 znaků.\n";            
            }
        }
        
        //Kontrola DIC
            p = Pattern.compile("[A-Z0-9]{0,12}");
            // No emptiness guard is needed because the pattern itself allows zero characters. The
            // value may hold up to 12 uppercase letters or digits, so a lowercase cz123 fails.
            m = p.matcher(jTextField6.getText());
            if(!m.matches())
            {
                textChyby = textChyby + "Špatná délka nebo formát v kolonce DIC:\n"
                        + "   - může obsahovat pouze velká písmena A-Z a čísla 0-9 o maximální délce 12 znaků.\n";            
            }
            
            //Kontrole poznámky u zákazníka
            if(jTextArea1.getText().length() > 200){
                textChyby = textChyby + "Špatná délka v kolonce Poznámka - zakazník:\n"
                        + "   - maximální délka textu 200 znaků včetně mezer.\n";
            }
            
            //Kontrola Nazev adresa
            if(jTextField8.getText().length() > 45){
                // The address name has only a length limit, so it may be left empty.
                textChyby = textChyby + "Špatná délka v kolonce Název - adresa:\n"
                        + "   - maximální délka textu 45 znaků včetně mezer.\n";
            }
            
            //Kontrola Ulice 
            p = Pattern.compile("[a-zA-Z0-9]{1,}");       
            // The street is effectively required, because an empty text gives find() nothing to
            // match.
            m=p.matcher(jTextField9.getText());
            if(!m.find())
            {
                textChyby = textChyby+ "Špatný formát v kolonce Ulice:\n"
                        + "   - musí obsahovat aspoň jedno číslo nebo písmeno bez diakritiky,\n"
                        + "   - maximální délka textu 45 znaků včetně mezer.\n";
            }
            else if(jTextField9.getText().length() > 45)
            {
                textChyby = textChyby + "Špatná délka v kolonce Ulice:\n"
                        + "   - maximální délka textu 45 znaků včetně mezer.\n";
            }  
            
            //Kontrola Číslo popisné
            if (jTextField10.getText().length() > 0)
            {
                // The house number is optional: one to ten digits with a non-zero first digit, so
                // 1024 passes and 0 fails.
                p = Pattern.compile("[1-9]{1,1}+[0-9]{0,9}");
                m = p.matcher(jTextField10.getText());
                if(!m.matches())
                {                
                    textChyby = textChyby+ "Špatná délka nebo formát v kolonce Číslo popisné:\n"
                                        + "   - nesmí začínat nulou,\n"
                                        + "   - může obsahovat pouze čísla 0-9 o maximální délce 10 znaků.\n";
                }
            }
            
              //Kontrola Město 
            p = Pattern.compile("[a-zA-Z0-9]{1,}");       
            // The city follows the same rule as the customer name: at least one unaccented letter
            // or digit, then at most 45 characters.
            m=p.matcher(jTextField11.getText());
            if(!m.find())
            {
                textChyby = textChyby+ "Špatný formát v kolonce Město:\n"
                        + "   - musí obsahovat aspoň jedno číslo nebo písmeno bez diakritiky,\n"
                        + "   - maximální délka textu 45 znaků včetně mezer.\n";
            }
            else if(jTextField11.getText().length() > 45)
            {
                textChyby = textChyby + "Špatná délka v kolonce Město:\n"
                        + "   - maximální délka textu 45 znaků včetně mezer.\n";
            }             
            
             //Kontrola PSC
            p = Pattern.compile("[1-9]{1,1}+[0-9]{4,4}");
            // PSC has no emptiness guard, so an empty PSC fails. It must be exactly five digits
            // not starting with 0, so 11000 passes and 01100 fails.
            m = p.matcher(jTextField12.getText());
            if(!m.matches())
            {                
                textChyby = textChyby+ "Špatná délka nebo formát v kolonce PSC:\n"
                                    + "   - musí obsahovat 5 čísel a nesmí začínat nulou,\n"
                                    + "   - může obsahovat pouze čísla 0-9 o maximální délce 5 znaků.\n";
            }  
            
              //Kontrole poznámky u adresy
            if(jTextArea2.getText().length() > 200){
                textChyby = textChyby + "Špatná délka v kolonce Poznámka - adresa:\n"
                        + "   - maximální délka textu 200 znaků včetně mezer.\n";
            }
            
        //Kontrola výstupních dat
        if(textChyby.length() == 0){
            return true;
        }
        else{
            // Shows all collected messages through Chyba.generujChybu and reports failure, which
            // stops the save handler before any SQL runs.
            Chyba.generujChybu(textChyby);
            return false;
        }
    }
        
    /**
     * Grafika formuláře
     */   
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Every widget is created before any is configured or added.
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTextArea2 = new javax.swing.JTextArea();
        jTextField1 = new javax.swing.JTextField();
        jTextField2 = new javax.swing.JTextField();
        jTextField3 = new javax.swing.JTextField();
        jTextField4 = new javax.swing.JTextField();
        jTextField5 = new javax.swing.JTextField();
        jTextField6 = new javax.swing.JTextField();
        jTextField7 = new javax.swing.JTextField();
        jTextField8 = new javax.swing.JTextField();
        jTextField9 = new javax.swing.JTextField();
        jTextField10 = new javax.swing.JTextField();
        jTextField11 = new javax.swing.JTextField();
        jTextField12 = new javax.swing.JTextField();
        jButton1 = new javax.swing.JButton();
        jLabel16 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        jButton2 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();

        // Closing the window disposes only this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        // AbsoluteLayout puts each widget at the fixed coordinates given in its
        // AbsoluteConstraints. Resizing is turned off above so these positions keep fitting.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        jLabel1.setText("jLabel1");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(35, 24, -1, -1));

        jLabel2.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        jLabel2.setText("*ID:");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(144, 105, -1, -1));

        jLabel3.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        jLabel3.setText("*Název:");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(104, 156, -1, -1));

        jLabel4.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        jLabel4.setText("*ID:");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(702, 107, -1, -1));

        jLabel5.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        jLabel5.setText("Telefon:");
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(103, 205, -1, -1));

        jLabel6.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        jLabel6.setText("Email:");
        getContentPane().add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(126, 254, -1, -1));

        jLabel7.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        jLabel7.setText("ICO:");
        getContentPane().add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(142, 303, -1, -1));

        jLabel8.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        jLabel8.setText("Fakturační údaje");
        getContentPane().add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(855, 60, -1, -1));

        jLabel9.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        jLabel9.setText("DIC:");
        getContentPane().add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(143, 352, -1, -1));

        jLabel10.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        jLabel10.setText("Poznámka:");
        getContentPane().add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(74, 402, -1, -1));

        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);
        jScrollPane1.setViewportView(jTextArea1);

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(208, 402, 480, 185));

        jLabel11.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        jLabel11.setText("Název:");
        getContentPane().add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(675, 156, -1, -1));

        jLabel12.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        jLabel12.setText("*Ulice:");
        getContentPane().add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(677, 208, -1, -1));

        jLabel13.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        jLabel13.setText("Číslo popisné:");
        getContentPane().add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(603, 257, -1, -1));

        jLabel14.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        jLabel14.setText("*PSC:");
        getContentPane().add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(687, 355, -1, -1));

        jLabel15.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        jLabel15.setText("*Město:");
        getContentPane().add(jLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(663, 306, -1, -1));

        jTextArea2.setColumns(20);
        jTextArea2.setRows(5);
        jScrollPane2.setViewportView(jTextArea2);

        getContentPane().add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(700, 402, 480, 185));

        // The customer ID is shown but cannot be typed; create mode proposes it and the other
        // modes load it.
        jTextField1.setEditable(false);
        jTextField1.setBackground(new java.awt.Color(239, 239, 239));
        jTextField1.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        jTextField1.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        getContentPane().add(jTextField1, new org.netbeans.lib.awtextra.AbsoluteConstraints(208, 107, 270, -1));

        jTextField2.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        getContentPane().add(jTextField2, new org.netbeans.lib.awtextra.AbsoluteConstraints(208, 159, 270, -1));

        jTextField3.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        getContentPane().add(jTextField3, new org.netbeans.lib.awtextra.AbsoluteConstraints(208, 208, 270, -1));

        jTextField4.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        jTextField4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextField4ActionPerformed(evt);
            }
        });
        getContentPane().add(jTextField4, new org.netbeans.lib.awtextra.AbsoluteConstraints(208, 257, 270, -1));

        jTextField5.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        getContentPane().add(jTextField5, new org.netbeans.lib.awtextra.AbsoluteConstraints(208, 306, 270, -1));

        jTextField6.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        getContentPane().add(jTextField6, new org.netbeans.lib.awtextra.AbsoluteConstraints(208, 355, 270, -1));

        // The billing address ID is also read-only. It links the two columns of the form and is
        // the key for every address query.
        jTextField7.setEditable(false);
        jTextField7.setBackground(new java.awt.Color(239, 239, 239));
        jTextField7.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        getContentPane().add(jTextField7, new org.netbeans.lib.awtextra.AbsoluteConstraints(766, 110, 270, -1));

        jTextField8.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        getContentPane().add(jTextField8, new org.netbeans.lib.awtextra.AbsoluteConstraints(766, 159, 270, -1));

        jTextField9.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        getContentPane().add(jTextField9, new org.netbeans.lib.awtextra.AbsoluteConstraints(766, 211, 270, -1));

        jTextField10.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        getContentPane().add(jTextField10, new org.netbeans.lib.awtextra.AbsoluteConstraints(766, 260, 270, -1));

        jTextField11.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        getContentPane().add(jTextField11, new org.netbeans.lib.awtextra.AbsoluteConstraints(766, 309, 270, -1));

        jTextField12.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        getContentPane().add(jTextField12, new org.netbeans.lib.awtextra.AbsoluteConstraints(766, 358, 270, -1));

        // This one button serves every mode: it saves in modes 1 and 2, closes in mode 3 and is
        // hidden in mode 4.
        jButton1.setText("Uložit");
        jButton1.setMaximumSize(new java.awt.Dimension(90, 30));
        jButton1.setMinimumSize(new java.awt.Dimension(90, 30));
        jButton1.setPreferredSize(new java.awt.Dimension(90, 30));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(1085, 360, -1, -1));

        jLabel16.setText("* Povinný údaj.");
        getContentPane().add(jLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(1100, 10, 90, -1));

        // Red confirmation text, hidden by the constructor unless the mode is 4.
        jLabel17.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        jLabel17.setForeground(new java.awt.Color(255, 0, 0));
        jLabel17.setText("Opravdu chcete smazat záznam?");
        getContentPane().add(jLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 24, -1, -1));

        // ANO runs the deletion in jButton2ActionPerformed.
        jButton2.setText("ANO");
        jButton2.setMaximumSize(new java.awt.Dimension(90, 30));
        jButton2.setMinimumSize(new java.awt.Dimension(90, 30));
        jButton2.setPreferredSize(new java.awt.Dimension(90, 30));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(730, 24, 100, -1));

        // NE closes the window without touching the database.
        jButton3.setText("NE");
        jButton3.setMaximumSize(new java.awt.Dimension(90, 30));
        jButton3.setMinimumSize(new java.awt.Dimension(90, 30));
        jButton3.setPreferredSize(new java.awt.Dimension(90, 30));
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton3, new org.netbeans.lib.awtextra.AbsoluteConstraints(840, 24, 100, -1));

        // Sizes the frame to fit the absolutely placed widgets.
        pack();
    }
    
  ////////////////////////////////////////////////////////////////////////////// 
    /**
     * Akce při stisku tlačítka Uložit    
     */

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed           
        // Mode 3 skips validation through the short-circuit. Mode 4 never reaches this handler
        // because its button is hidden.
        if(varianta == 3 || KontrolaVstupu())
        {
            // Optional numeric columns go into the SQL without apostrophes. An empty field
            // therefore becomes the keyword NULL rather than an empty string, and a filled one
            // goes in as the typed digits.
            String ICO = "NULL";
            if (jTextField5.getText().length() != 0)
            {
                ICO = jTextField5.getText();
            }
            
            String telefon = "NULL";
            if (jTextField3.getText().length() != 0)
            {
                telefon = jTextField3.getText();
            }
            
            String CisloPopisne = "NULL";
            if (jTextField10.getText().length() != 0)
            {
                CisloPopisne = jTextField10.getText();
            }
            
            // In create mode the address row is inserted before the customer, because the customer
            // row stores the address key from jTextField7 in Fakturacni_Adresa.
            if(varianta == 1)
            {               
                // Text columns pass through escapuj, while the address ID and PSC are taken as
                // typed; validation limits PSC to digits.
                try
                {
                //SQL insert pro adresu
                Dotazy.ProvedZmenu("INSERT INTO Adresy (ID_Adresa, Nazev, Ulice,"
                        + "Cislo_popisne,Mesto,PSC,Poznamka)"
                        + " VALUES ('"+jTextField7.getText()+"', '"+escapuj(jTextField8.getText())+"', '"
                        +escapuj(jTextField9.getText())+"', "+CisloPopisne+", '"+escapuj(jTextField11.getText())+"', '"
                        + jTextField12.getText()+"', '"+escapuj(jTextArea2.getText())+"')");
                } catch (SQLException ex) {
                    // On failure the error is logged and shown, and return keeps the window open
                    // for another attempt without inserting the customer.
                    Logger.getLogger(EditZakaznici.class.getName()).log(Level.SEVERE, null, ex);
                    Chyba.generujChybu("Adresu se nepodařilo uložit:\n" + ex.getMessage());
                    return;
                }           
            
                // Email and DIC are not passed through escapuj. The validation patterns they
                // passed above admit no apostrophe or backslash.
                try
                {
                //SQL insert pro zakaznika
                Dotazy.ProvedZmenu("INSERT INTO Zakaznici (ID_Zakaznik, Nazev, Fakturacni_Adresa, Telefon, Email, ICO, DIC, Poznamka)"
                        + " VALUES ('"+jTextField1.getText()+"','"+escapuj(jTextField2.getText())+"', '"
                        + jTextField7.getText()+"', "+telefon+", '"+jTextField4.getText()+"', " + ICO+", '"+jTextField6.getText()+"', '"+
                        escapuj(jTextArea1.getText())+"')");
                } catch (SQLException ex) {
                    Logger.getLogger(EditZakaznici.class.getName()).log(Level.SEVERE, null, ex);
                    Chyba.generujChybu("Zákazníka se nepodařilo uložit:\n" + ex.getMessage());
                    return;
                }
            
                // A failed reload is only logged; the rows are already written and the window
                // still closes.
                try {
                    rodic.NactiData();
                } catch (SQLException ex) {
                    Logger.getLogger(EditZakaznici.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            else if(varianta == 2)
            {
                // In edit mode the customer is updated first. Fakturacni_Adresa is not in the SET
                // list, so the address updated next is the same one that was loaded.
                try
                {
                //SQL update pro zakaznika
                Dotazy.ProvedZmenu("UPDATE Zakaznici SET Nazev='"+escapuj(jTextField2.getText())+"',Telefon="+telefon
                            +",Email='"+jTextField4.getText()+"',ICO="+ICO
                            +",DIC='"+jTextField6.getText()+"',Poznamka='"+escapuj(jTextArea1.getText())+"' WHERE ID_Zakaznik="+jTextField1.getText()+"");
                } catch (SQLException ex) {
                    Logger.getLogger(EditZakaznici.class.getName()).log(Level.SEVERE, null, ex);
                    Chyba.generujChybu("Zákazníka se nepodařilo uložit:\n" + ex.getMessage());
                    return;
                }                       
                    
                // PSC goes in unquoted as a number literal here, and validation has already
                // required five digits.
                try
                {
                //SQL update pro adresu
                Dotazy.ProvedZmenu("UPDATE Adresy SET Nazev='"+escapuj(jTextField8.getText())+"',Ulice='"+escapuj(jTextField9.getText())+"',Cislo_popisne="+CisloPopisne
                            +",Mesto='"+escapuj(jTextField11.getText())+"',PSC="+jTextField12.getText()+",Poznamka='"+escapuj(jTextArea2.getText())+"' WHERE ID_Adresa="+jTextField7.getText()+"");
                } catch (SQLException ex) {
                    Logger.getLogger(EditZakaznici.class.getName()).log(Level.SEVERE, null, ex);
                    Chyba.generujChybu("Adresu se nepodařilo uložit:\n" + ex.getMessage());
                    return;
                }
                
                //Načtení dat do puvodního okna
                try {
                    rodic.NactiData();
                } catch (SQLException ex) {
                    Logger.getLogger(EditZakaznici.class.getName()).log(Level.SEVERE, null, ex);
                }                    
            }
            
            // Reached after a successful save, or directly in mode 3.
            dispose();
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    private void jTextField4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextField4ActionPerformed
    }//GEN-LAST:event_jTextField4ActionPerformed

    /**
     * Deletes the customer, then deletes its billing address only when no warehouse, order or
     * other customer still refers to that address.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // The customer row goes first. If that fails, nothing else is touched and the window stays
        // open.
        try {
            //Smazání zákazníka z tabulky Zakaznici
            Dotazy.ProvedZmenu("DELETE FROM Zakaznici WHERE ID_Zakaznik = "+ID);
        } catch (SQLException ex) {
            Logger.getLogger(EditZakaznici.class.getName()).log(Level.SEVERE, null, ex);
            Chyba.generujChybu("Zákazníka se nepodařilo smazat:\n" + ex.getMessage());
            return;
        }
        
        //Kontrola, zda lze smazat někde není vázaná
        boolean mazani = true;
        
        // Any row in Sklady that uses this address keeps the address.
        rset = Dotazy.ProvedSelect("select * from Sklady where Adresy_ID_Adresa = "+jTextField7.getText());    
        try 
        {
            if(rset.next())
            {                                   
                mazani = false;               
            }
        } catch (SQLException ex) {
            Logger.getLogger(EditZakaznici.class.getName()).log(Level.SEVERE, null, ex);
        }
            
        //Máže jen když není vázaná nikde (select not null)
        rset = Dotazy.ProvedSelect("select * from Zakazky where Cesta_Start_ID = "+jTextField7.getText()+" || Cesta_Cil_ID = "+jTextField7.getText()+"");    
        // An order whose start or end is this address also keeps it.
        try {
            if(rset.next()) 
            {
                mazani = false;              
            }
        } catch (SQLException ex) {
            Logger.getLogger(EditZakaznici.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // This check runs after the customer is deleted, so a hit means another customer shares
        // the same billing address.
        rset = Dotazy.ProvedSelect("select * from Zakaznici where Fakturacni_Adresa = "+jTextField7.getText()+"");    
        try {
            if(rset.next()) 
            {
                mazani = false;             
            }
        } catch (SQLException ex) {
            Logger.getLogger(EditZakaznici.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        //Jestli není na nic vázaná, smažu adresu
        if(mazani)
        {           
            // A failed address delete is only logged; the customer is already gone and the window
            // still closes.
            try {
                //Smazání fakturační adresy z tabulky Adresy
                Dotazy.ProvedZmenu("DELETE FROM Adresy WHERE ID_Adresa = "+jTextField7.getText()+"");
            } catch (SQLException ex) {
                Logger.getLogger(EditZakaznici.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
        // The parent is refreshed whether or not the address was removed.
        try {
            rodic.NactiData();
        } catch (SQLException ex) {
            Logger.getLogger(EditZakaznici.class.getName()).log(Level.SEVERE, null, ex);
        }
        dispose();
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Leaves the database unchanged.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton3ActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTextArea jTextArea1;
    private javax.swing.JTextArea jTextArea2;
    /**
     * Customer ID shown on the form, used as the key in the insert and in the edit-mode update.
     */
    private javax.swing.JTextField jTextField1;
    private javax.swing.JTextField jTextField10;
    private javax.swing.JTextField jTextField11;
    private javax.swing.JTextField jTextField12;
    private javax.swing.JTextField jTextField2;
    private javax.swing.JTextField jTextField3;
    private javax.swing.JTextField jTextField4;
    private javax.swing.JTextField jTextField5;
    private javax.swing.JTextField jTextField6;
    /**
     * Billing address ID, the source of the address key for loading, saving and the delete checks.
     */
    private javax.swing.JTextField jTextField7;
    private javax.swing.JTextField jTextField8;
    private javax.swing.JTextField jTextField9;
    // End of variables declaration//GEN-END:variables
}
