package com.lanbefen.allEDMT.aMoneyTransfer.response;

import c.a.b.v.a_2;
import c.a.b.v.c_2;

public class TransferResponse {
    @c_2("Status")
    @a_2
    private String status;

    @c_2("Amount")
    @a_2
    private Double amount;

    @c_2("SenderMobileNumber")
    @a_2
    private String senderMobileNumber;

    @c_2("BeneficiaryName")
    @a_2
    private String beneficiaryName;

    @c_2("AccountNumber")
    @a_2
    private String accountNumber;

    @c_2("Charge")
    @a_2
    private Double charge;

    @c_2("ProviderRefNo")
    @a_2
    private String providerRefNo;

    /**
     * The date is kept as the raw string and never parsed here.
     */
    @c_2("Date")
    @a_2
    private String date;

    @c_2("UserClosingBalance")
    @a_2
    private Double userClosingBalance;


    @c_2("UserOpeningBalance")
    @a_2
    private Double userOpeningBalance;

    @c_2("BillNumber")
    @a_2
    private String billNumber;

    public String getAccountNumber() {
        return accountNumber;
    }

    public Double getAmount() {
        return amount;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public Double getCharge() {
        return charge;
    }

    public String getDate() {
        return date;
    }

    public String getProviderRefNo() {
        return providerRefNo;
    }

    public String getSenderMobileNumber() {
        return senderMobileNumber;
    }

    public String getStatus() {
        return status;
    }

    public Double getUserClosingBalance() {
        return userClosingBalance;
    }

    public Double getUserOpeningBalance() {
        return userOpeningBalance;
    }

}
