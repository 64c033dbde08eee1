/*
 * Contract between DthBookingPresenter and DthBookingFragment: getters hand over raw form text,
 * spinner positions or cached ids for validation and requests, and show methods render parsed
 * lists, a price, a confirm dialog, result text or one error per rejected field.
 */
package com.lanbefen.booking;

import com.lanbefen.data.DthPackage;
import com.lanbefen.data.Operator;
import com.lanbefen.data.RechargePlan;
import com.lanbefen.data.SetUpBox;
import com.lanbefen.data.State;

import java.util.List;

public interface DthBookingView {
    void showStates(List<State> states);

    String getAddress();

    String getConsumerNumber();

    void showCustomerNameError();

    String getOperatorId();

    void showMobileError();

    void showMessage(String s);

    void showStateError();

    /**
     * Position getters return spinner indexes, where 0 is the header row for operator, box and
     * package, but a real row for state.
     */
    Integer getPackagePosition();

    void onBookingResult(String s);

    String getCustomerName();

    void showPincodeError();

    String getDob();

    String getLandmark();

    void showSetUpBoxError();

    void showOperators(List<Operator> operatorsList);

    void showPackageError();

    void showConfirmDialog();

    void showOperatorError();

    Integer getSetUpBoxId();

    Integer getOperatorPosition();

    String getPincode();

    void showAddressError();

    void showSetUpBoxes(List<SetUpBox> boxList);

    Integer getStatePosition();

    void showAlternateNumberError();

    Integer getStateId();

    void showPriceDetails(RechargePlan result);

    void showPackages(List<DthPackage> packages);

    String getAlternateNumber();

    Integer getPackageId();

    Integer getSetUpBoxPosition();

    void showDobError();
}
