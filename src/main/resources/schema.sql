CREATE TABLE IF NOT EXISTS Adresy (
    ID_Adresa INT PRIMARY KEY,
    Nazev VARCHAR(45),
    Ulice VARCHAR(45) NOT NULL,
    Cislo_popisne BIGINT,
    Mesto VARCHAR(45) NOT NULL,
    PSC INT NOT NULL,
    Poznamka VARCHAR(200)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS Zakaznici (
    ID_Zakaznik INT PRIMARY KEY,
    Nazev VARCHAR(45) NOT NULL,
    Telefon INT,
    Email TEXT,
    ICO INT,
    DIC VARCHAR(12),
    Fakturacni_Adresa INT NOT NULL,
    Poznamka VARCHAR(200),
    FOREIGN KEY (Fakturacni_Adresa) REFERENCES Adresy (ID_Adresa)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS Sklady (
    ID_Sklad INT AUTO_INCREMENT PRIMARY KEY,
    Adresy_ID_Adresa INT
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS Zakazky (
    ID_Zakazka INT AUTO_INCREMENT PRIMARY KEY,
    Cesta_Start_ID INT,
    Cesta_Cil_ID INT
) DEFAULT CHARSET=utf8mb4;
