/*
 * Drives the customer form EditZakaznici and the main frame Edit against the test database,
 * checking what each variant writes to the tables. Before every test, smazData empties the tables
 * and builds a fresh Edit as parent; after every test, all windows are disposed. Helpers reach
 * private Swing fields by name through reflection and read stored rows back as string arrays.
 * Database refusals are simulated with a trigger, and hlaska catches and closes the resulting
 * error dialog.
 */
package okna;

import aplikace.Edit;
import databaze.Dotazy;

import java.awt.Window;
import java.lang.reflect.Field;
import java.sql.ResultSet;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import static org.junit.Assert.*;

/**
 * Testy formuláře zákazníka proti testovací databázi (src/test/resources/databaze.properties)
 */
public class EditZakazniciTest {

    /**
     * POLE, ZAKAZNIK and the columns of ULOZENO line up by index: six customer fields followed by
     * six billing address fields.
     */
    static final String[] POLE = {"jTextField2", "jTextField3", "jTextField4", "jTextField5", "jTextField6", "jTextArea1",
        "jTextField8", "jTextField9", "jTextField10", "jTextField11", "jTextField12", "jTextArea2"};
    static final String[] ZAKAZNIK = {"Firma s.r.o.", "602123456", "info@firma.cz", "12345678", "CZ12345678", "Stálý zákazník",
        "Sídlo", "Hlavní", "1234", "Praha", "11000", "Vjezd ze dvora"};
    /**
     * Returns customer 1 joined to its billing address in POLE order, so radek(ULOZENO) compares
     * directly with ZAKAZNIK.
     */
    static final String ULOZENO = "SELECT z.Nazev, Telefon, Email, ICO, DIC, z.Poznamka, a.Nazev, Ulice, Cislo_popisne, Mesto, PSC,"
            + " a.Poznamka FROM Zakaznici z JOIN Adresy a ON a.ID_Adresa = z.Fakturacni_Adresa WHERE ID_Zakaznik = 1";

    Edit rodic;

    @Before
    public void smazData() throws Exception {
        // The trigger is dropped first so that one left by an earlier test or loop round cannot
        // refuse the deletes.
        Dotazy.ProvedZmenu("DROP TRIGGER IF EXISTS odmitni");
        for (String tabulka : new String[]{"Zakaznici", "Adresy", "Sklady", "Zakazky"}) {
            Dotazy.ProvedZmenu("DELETE FROM " + tabulka);
        }
        rodic = new Edit();
    }

    @After
    public void zavriOkna() {
        // Disposing every window keeps the forms and dialogs of one test from being found by
        // otevreneOkno or hlaska in the next.
        for (Window okno : Window.getWindows()) {
            okno.dispose();
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T pole(Object okno, String nazev) throws Exception {
        // getDeclaredField sees only fields declared on the object's own class, so the name must
        // be declared there.
        Field f = okno.getClass().getDeclaredField(nazev);
        f.setAccessible(true);
        return (T) f.get(okno);
    }

    /**
     * hodnoty needs at least POLE.length entries; value i goes into field POLE[i].
     */
    static void vypln(EditZakaznici okno, String... hodnoty) throws Exception {
        for (int i = 0; i < POLE.length; i++) {
            ((JTextComponent) pole(okno, POLE[i])).setText(hodnoty[i]);
        }
    }

    static String text(EditZakaznici okno, String nazev) throws Exception {
        return ((JTextComponent) pole(okno, nazev)).getText();
    }

    /**
     * doClick runs the listeners on the calling thread and returns when they finish, so it suits
     * only actions that show no modal dialog.
     */
    static void stiskni(Object okno, String tlacitko) throws Exception {
        ((AbstractButton) pole(okno, tlacitko)).doClick();
    }

    static String[] radek(String dotaz) throws Exception {
        ResultSet rset = Dotazy.ProvedSelect(dotaz);
        // Only the first row is read, and null means the query found none; columns are read by
        // position, and an SQL NULL becomes null.
        if (!rset.next()) {
            return null;
        }
        String[] hodnoty = new String[rset.getMetaData().getColumnCount()];
        for (int i = 0; i < hodnoty.length; i++) {
            hodnoty[i] = rset.getString(i + 1);
        }
        return hodnoty;
    }

    static void vlozZakaznika() throws Exception {
        // Address 1 is inserted before customer 1, whose seventh value points to it; the values
        // mirror ZAKAZNIK, so ULOZENO returns exactly that array.
        Dotazy.ProvedZmenu("INSERT INTO Adresy VALUES (1, 'Sídlo', 'Hlavní', 1234, 'Praha', 11000, 'Vjezd ze dvora')");
        Dotazy.ProvedZmenu("INSERT INTO Zakaznici VALUES (1, 'Firma s.r.o.', 602123456, 'info@firma.cz', 12345678,"
                + " 'CZ12345678', 1, 'Stálý zákazník')");
    }

    /** Databáze odmítne danou změnu tabulky (jako když ji odmítne jiná vazba nebo výpadek) */
    static void odmitni(String zmena, String tabulka) throws Exception {
        // The trigger name is fixed, so only one such trigger can exist at a time; its SIGNAL
        // makes the statement fail with the message Odmítnuto, which the tests look for.
        Dotazy.ProvedZmenu("CREATE TRIGGER odmitni BEFORE " + zmena + " ON " + tabulka
                + " FOR EACH ROW SIGNAL SQLSTATE '45000' SET MESSAGE_TEXT = 'Odmítnuto'");
    }

    /** Stiskne tlačítko ve vlákně Swingu, zavře chybovou hlášku, kterou to ukáže, a vrátí její text */
    static String hlaska(Object okno, String tlacitko) throws Exception {
        AbstractButton b = pole(okno, tlacitko);
        // The click goes through invokeLater because the modal error dialog would block the
        // clicking thread until it is closed.
        SwingUtilities.invokeLater(b::doClick);
        JDialog dialog = null;
        // Polls up to 100 times at 100 ms, about 10 seconds in total, for a showing dialog.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    dialog = (JDialog) w;
                }
            }
        }
        assertNotNull("chybová hláška se neukázala", dialog);
        // The message comes from the JOptionPane, which is the dialog's first content component.
        String text = ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage().toString();
        SwingUtilities.invokeAndWait(dialog::dispose);
        // The empty task runs only after the click handler has finished its remaining steps, so
        // the form's state is final before the asserts.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("Chyba", dialog.getTitle());
        return text;
    }

    EditZakaznici otevri(int ID, int varianta) throws Exception {
        EditZakaznici okno = new EditZakaznici(ID, varianta);
        okno.setRodic(rodic);
        return okno;
    }

    @Test
    public void vytvoreniUloziVsechnaPoleAObnoviSeznam() throws Exception {
        EditZakaznici okno = otevri(0, 1);
        // With empty tables the form offers 1 as both the new customer ID and the new address ID;
        // after one save it offers 2.
        assertEquals("1", text(okno, "jTextField1"));
        assertEquals("1", text(okno, "jTextField7"));

        vypln(okno, ZAKAZNIK);
        stiskni(okno, "jButton1");

        assertArrayEquals(ZAKAZNIK, radek(ULOZENO));
        assertEquals(1, ((JTable) pole(rodic, "jTable1")).getRowCount());
        okno = otevri(0, 1);
        assertEquals("2", text(okno, "jTextField1"));
        assertEquals("2", text(okno, "jTextField7"));

        // Each round refuses inserts into one table and expects an error message, a form that
        // stays open and no stored customer.
        for (String tabulka : new String[]{"Adresy", "Zakaznici"}) {
            smazData();
            odmitni("INSERT", tabulka);
            okno = otevri(0, 1);
            vypln(okno, ZAKAZNIK);
            assertTrue(hlaska(okno, "jButton1").contains("Odmítnuto"));
            assertTrue(tabulka, okno.isDisplayable());
            assertNull(radek("SELECT * FROM Zakaznici"));
        }
    }

    @Test
    public void editaceNacteAUloziZakaznikaIAdresu() throws Exception {
        vlozZakaznika();
        EditZakaznici okno = otevri(1, 2);
        for (int i = 0; i < POLE.length; i++) {
            assertEquals(ZAKAZNIK[i], text(okno, POLE[i]));
        }

        String[] zmena = ZAKAZNIK.clone();
        zmena[0] = "Nová firma";
        zmena[1] = "";
        zmena[9] = "Brno";
        zmena[10] = "60200";
        vypln(okno, zmena);
        stiskni(okno, "jButton1");

        // The empty phone is stored as SQL NULL, so the expected value is set to null before
        // comparing.
        zmena[1] = null;
        assertArrayEquals(zmena, radek(ULOZENO));

        for (String tabulka : new String[]{"Zakaznici", "Adresy"}) {
            odmitni("UPDATE", tabulka);
            okno = otevri(1, 2);
            assertTrue(hlaska(okno, "jButton1").contains("Odmítnuto"));
            assertTrue(tabulka, okno.isDisplayable());
            // The fixed trigger name must be dropped before the next round creates it again.
            Dotazy.ProvedZmenu("DROP TRIGGER odmitni");
        }
    }

    @Test
    public void zobrazeniJenCteAZavre() throws Exception {
        vlozZakaznika();
        EditZakaznici okno = otevri(1, 3);
        okno.setVisible(true);
        assertEquals("Firma s.r.o.", text(okno, "jTextField2"));
        // Variant 3 shows the data read-only; its first button closes the form and changes
        // nothing.
        assertFalse(((JTextComponent) pole(okno, "jTextField2")).isEditable());

        stiskni(okno, "jButton1");

        assertFalse(okno.isDisplayable());
        assertArrayEquals(ZAKAZNIK, radek(ULOZENO));
    }

    @Test
    public void odebraniSmazeAdresuJenNevazanou() throws Exception {
        vlozZakaznika();
        // In variant 4, jButton3 leaves the data untouched, while jButton2 deletes the customer
        // and also its address when nothing else uses it.
        stiskni(otevri(1, 4), "jButton3");
        assertArrayEquals(ZAKAZNIK, radek(ULOZENO));

        stiskni(otevri(1, 4), "jButton2");
        assertNull(radek("SELECT * FROM Zakaznici"));
        assertNull(radek("SELECT * FROM Adresy"));

        // Each statement makes address 1 also used by a warehouse, as an order's Cesta_Cil_ID, or
        // by another customer, so only the customer may be deleted.
        for (String vazba : new String[]{"INSERT INTO Sklady (Adresy_ID_Adresa) VALUES (1)",
            "INSERT INTO Zakazky (Cesta_Start_ID, Cesta_Cil_ID) VALUES (9, 1)",
            "INSERT INTO Zakaznici VALUES (2, 'Jiná firma', NULL, '', NULL, '', 1, '')"}) {
            smazData();
            vlozZakaznika();
            Dotazy.ProvedZmenu(vazba);

            stiskni(otevri(1, 4), "jButton2");

            assertNull(radek("SELECT * FROM Zakaznici WHERE ID_Zakaznik = 1"));
            assertNotNull(vazba, radek("SELECT * FROM Adresy"));
        }

        smazData();
        vlozZakaznika();
        odmitni("DELETE", "Zakaznici");
        EditZakaznici okno = otevri(1, 4);
        assertTrue(hlaska(okno, "jButton2").contains("Odmítnuto"));
        assertTrue(okno.isDisplayable());
        assertArrayEquals(ZAKAZNIK, radek(ULOZENO));
    }

    @Test
    public void kontrolaVstupuHlasiChybyANicNezapise() throws Exception {
        EditZakaznici okno = otevri(0, 1);
        String[] spatne = ZAKAZNIK.clone();
        spatne[0] = "";
        spatne[2] = "info@firma";
        spatne[8] = "7";
        spatne[10] = "01100";
        vypln(okno, spatne);
        String hlaska = hlaska(okno, "jButton1");

        // The expected message names Název, Email and PSC but not Číslo popisné, so a one-digit
        // house number such as 7 is accepted.
        assertTrue(hlaska, hlaska.contains("Název") && hlaska.contains("Email") && hlaska.contains("PSC"));
        assertFalse(hlaska, hlaska.contains("Číslo popisné"));
        assertNull(radek("SELECT * FROM Adresy"));

        String[] opravene = ZAKAZNIK.clone();
        opravene[8] = "7";
        vypln(okno, opravene);
        stiskni(okno, "jButton1");
        assertArrayEquals(opravene, radek(ULOZENO));
    }

    static EditZakaznici otevreneOkno() {
        // Returns the first showing customer form, or null when none is open.
        for (Window w : Window.getWindows()) {
            if (w instanceof EditZakaznici && w.isShowing()) {
                return (EditZakaznici) w;
            }
        }
        return null;
    }

    @Test
    public void hlavniOknoVypiseZakaznikyAOtevreFormulare() throws Exception {
        vlozZakaznika();
        Edit edit = new Edit();
        JTable tabulka = pole(edit, "jTable1");
        assertEquals(1, tabulka.getRowCount());
        assertEquals("1", tabulka.getValueAt(0, 0));

        stiskni(edit, "jButton2");
        // Editovat without a selected row opens no form.
        assertNull(otevreneOkno());

        tabulka.setRowSelectionInterval(0, 0);
        stiskni(edit, "jButton3");
        assertEquals("Firma s.r.o.", text(otevreneOkno(), "jTextField2"));
        otevreneOkno().dispose();

        stiskni(edit, "jButton1");
        String[] druhy = ZAKAZNIK.clone();
        druhy[0] = "Druhá firma";
        vypln(otevreneOkno(), druhy);
        stiskni(otevreneOkno(), "jButton1");

        assertEquals(2, tabulka.getRowCount());
        // The new customer is row 1 because the list is ordered by ID_Zakaznik and it was given ID
        // 2.
        assertEquals("Druhá firma", tabulka.getValueAt(1, 1));
    }
}
