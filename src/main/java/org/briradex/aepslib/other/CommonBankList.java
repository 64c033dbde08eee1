/*
 * Keeps a shared bank list and a second list on one instance reached through getInstance, so data
 * set in one place can be read elsewhere by reference.
 */
package org.briradex.aepslib.other;

import java.util.ArrayList;

import org.briradex.aepslib.apiService.DataModel.GetCommonBankListModel;

public class CommonBankList {
    /**
     * Public and reassignable; when it is null, getInstance replaces it with a fresh instance
     * whose lists are null.
     */
    public static CommonBankList ourInstance = new CommonBankList();
    /**
     * Both lists are null until setBankListData or setTempList stores one.
     */
    ArrayList<GetCommonBankListModel> bankListData,tempList;

    public static CommonBankList getInstance() {
        if(ourInstance==null){
            ourInstance = new CommonBankList();
        }
        return ourInstance;
    }

    public ArrayList<GetCommonBankListModel> getBankListData() {
        return bankListData;
    }

    public ArrayList<GetCommonBankListModel> getTempList() {
        return tempList;
    }

    public void setBankListData(ArrayList<GetCommonBankListModel> bankListData) {
        this.bankListData = bankListData;
    }

    public void setTempList(ArrayList<GetCommonBankListModel> tempList) {
        this.tempList = tempList;
    }
}
