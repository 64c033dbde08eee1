/*
 * Holds the seven service entries of the banking tab as public final LinearLayout fields, each set
 * once by the constructor from the argument in the same position.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the banking tab (fragment_banking): one LinearLayout per service entry. The constructor
 * takes them in MoneyMenuBindingImpl's order: btnAEPS, btnAEPSSettlement, btnBBPS, btnCashDeposite,
 * btnMicroATM, btnMoneyTransfer, btnRGetway.
 */
public abstract class BankingBinding extends ViewDataBinding {
    public final LinearLayout aepsButton;
    public final LinearLayout settlementButton;
    public final LinearLayout bbpsButton;
    public final LinearLayout secondUnavailableServiceButton;
    public final LinearLayout unavailableServiceButton;
    public final LinearLayout moneyTransferButton;
    public final LinearLayout paymentGatewayButton;

    /**
     * Position decides the field: in the stated order, btnCashDeposite lands in
     * secondUnavailableServiceButton, btnMicroATM in unavailableServiceButton and btnRGetway in
     * paymentGatewayButton. Because all seven share one type, a swapped argument still compiles.
     */
    protected BankingBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout aepsButton, LinearLayout settlementButton, LinearLayout bbpsButton
            , LinearLayout secondUnavailableServiceButton, LinearLayout unavailableServiceButton
            , LinearLayout moneyTransferButton, LinearLayout paymentGatewayButton) {
        super(bindingComponent, root, localFieldCount);
        this.aepsButton = aepsButton;
        this.settlementButton = settlementButton;
        this.bbpsButton = bbpsButton;
        this.secondUnavailableServiceButton = secondUnavailableServiceButton;
        this.unavailableServiceButton = unavailableServiceButton;
        this.moneyTransferButton = moneyTransferButton;
        this.paymentGatewayButton = paymentGatewayButton;
    }
}
