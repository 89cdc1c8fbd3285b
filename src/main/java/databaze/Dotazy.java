/*
 * Keeps one lazily opened JDBC connection shared by all callers and runs SQL text on it. Spojeni
 * opens the connection on first use from the url, uzivatel and heslo keys of databaze.properties
 * on the classpath. ProvedSelect logs failures and returns null, while ProvedZmenu lets
 * SQLException reach the caller.
 */
package databaze;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Dotazy {
    
    /**
     * Shared by every query for the life of the class; it stays null until the first call.
     */
    private static Connection spojeni = null;
    
    /**
     * Připojení k databázi podle souboru databaze.properties, otevřené při prvním dotazu
     */
    private static Connection Spojeni() throws SQLException
    {
        if(spojeni == null)
        {
            Properties nastaveni = new Properties();
            try (InputStream vstup = Dotazy.class.getResourceAsStream("/databaze.properties"))
            {
                nastaveni.load(vstup);
            } catch (IOException ex) {
                // Wrapping the error keeps SQLException as the only checked exception callers
                // handle.
                throw new SQLException(ex);
            }
            spojeni = DriverManager.getConnection(nastaveni.getProperty("url"),
                    nastaveni.getProperty("uzivatel"), nastaveni.getProperty("heslo"));
        }
        return spojeni;
    }
    
    /**
     * Provedení dotazu SELECT, při chybě vrací null
     */
    public static ResultSet ProvedSelect(String dotaz)
    {
        try {
            // The Statement is left open because closing it would also close the returned
            // ResultSet.
            return Spojeni().createStatement().executeQuery(dotaz);
        } catch (SQLException ex) {
            Logger.getLogger(Dotazy.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }
    
    /**
     * Provedení dotazu INSERT, UPDATE nebo DELETE
     */
    public static void ProvedZmenu(String dotaz) throws SQLException
    {
        // try-with-resources closes the Statement even when executeUpdate throws.
        try (Statement prikaz = Spojeni().createStatement())
        {
            prikaz.executeUpdate(dotaz);
        }
    }
}
