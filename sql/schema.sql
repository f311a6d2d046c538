-- T-SQL tables the program reads and writes (SQL Server). The SQL Server stand-in runs this file
-- on a new database. Only the columns the code names; TransTable's 27 columns stand in the order
-- reprintReceipt.updateTransaction reads and writes them.

CREATE TABLE Customers (
    Cust_ID varchar(50) NOT NULL PRIMARY KEY,
    LastName varchar(100),
    FirstName varchar(100),
    MiddleName varchar(100),
    Sex varchar(10),
    PhoneNo1 varchar(50),
    Email varchar(100),
    ContactAddress varchar(255),
    Nationality varchar(50),
    State_of_origin varchar(50),
    LGA varchar(50),
    NYSC_Year varchar(20),
    Branch varchar(50)
);

CREATE TABLE Student_Training (
    Cust_ID varchar(50) NOT NULL,
    Trans_ID varchar(50) NOT NULL,
    Course varchar(100) NOT NULL,
    Batch varchar(50),
    Schedule varchar(50),
    Amount_Due float,
    Amount_Paid float,
    Discount float,
    StartDate datetime,
    EndDate datetime,
    Entry_Date datetime,
    Status varchar(50),
    Payment_Status varchar(50),
    Cert_Print varchar(10),
    Cert_No varchar(50),
    Cert_Collected varchar(10),
    Username varchar(100)
);

CREATE TABLE student_scores (
    Trans_ID varchar(50) NOT NULL,
    Course varchar(100) NOT NULL,
    Score float
);

CREATE TABLE Debtors (
    Cust_ID varchar(50) NOT NULL,
    TotalDebt float
);

CREATE TABLE TransTable (
    Cust_ID varchar(50),
    BarCode varchar(50),
    SerialNo varchar(50),
    Trans_ID varchar(50) NOT NULL,
    Trans_Type varchar(50),
    Trans_Date datetime,
    ItemName varchar(100),
    ProductName varchar(100),
    ProductModel varchar(100),
    ItemCount varchar(20),
    Description varchar(255),
    LandingPrice float,
    PriceSold float,
    Profit float,
    Payment_Type varchar(50),
    PaymentMethod varchar(50),
    Amount_Due float,
    Amount_Paid float,
    Balance float,
    Installment float,
    Warranty varchar(50),
    WarrantyDuration varchar(50),
    Discount varchar(50),
    Overwrite varchar(50),
    Branch varchar(50),
    Username varchar(100),
    TransTrack varchar(50)
);

CREATE TABLE Sales (
    TransactionID varchar(50) NOT NULL,
    Bar_Code varchar(50),
    QTY int
);

CREATE TABLE Items (
    Bar_Code varchar(50) NOT NULL PRIMARY KEY,
    Quantity int
);

CREATE TABLE CustomerLedger (
    Cust_ID varchar(50) NOT NULL,
    DocType varchar(50),
    Trans_ID varchar(50),
    PaymentType varchar(50),
    Debit float,
    Credit float,
    Post_Date datetime,
    Post_Time datetime,
    Username varchar(100),
    Remark varchar(255),
    Balance float,
    TrackID varchar(50)
);

CREATE TABLE CashAnalysis (
    Trans_ID varchar(50) NOT NULL
);

CREATE TABLE SalesAccount (
    Trans_ID varchar(50) NOT NULL
);
