/*
 * Shares one in-memory list of Airtel bank entries between callers. Code stores lists through the
 * setters on the instance from getInstance and later reads back the same references.
 */
package org.briradex.aepslib.other;

import java.util.ArrayList;

import org.briradex.aepslib.apiService.DataModel.AirtelAepsGetbanksModel;

public class AirtelCommonBankList {
    /**
     * Created eagerly and public, so other code can reassign it; getInstance builds a new instance
     * only if it was set to null, and that new instance starts with no lists.
     */
    public static AirtelCommonBankList ourInstance = new AirtelCommonBankList();
    /**
     * Both lists stay null until a setter runs.
     */
    ArrayList<AirtelAepsGetbanksModel.Datum> bankListData,tempList;

    public static AirtelCommonBankList getInstance() {
        if(ourInstance==null){
            ourInstance = new AirtelCommonBankList();
        }
        return ourInstance;
    }

    public ArrayList<AirtelAepsGetbanksModel.Datum> getBankListData() {
        return bankListData;
    }

    public ArrayList<AirtelAepsGetbanksModel.Datum> getTempList() {
        return tempList;
    }

    public void setBankListData(ArrayList<AirtelAepsGetbanksModel.Datum> bankListData) {
        this.bankListData = bankListData;
    }

    public void setTempList(ArrayList<AirtelAepsGetbanksModel.Datum> tempList) {
        this.tempList = tempList;
    }
}
