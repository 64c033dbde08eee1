/*
 * Abstract binding that holds the dashboard's twenty menu layouts and eleven menu icons as public
 * final fields. A subclass supplies the views through the constructor, which copies each one into
 * its field. There is no other state and no behaviour.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DashboardBaseBinding extends ViewDataBinding {

    /**
     * Twenty LinearLayout fields numbered 1 to 20, each set once from the constructor argument of
     * the same name.
     */
    public final LinearLayout menuLayout1, menuLayout2, menuLayout3, menuLayout4, menuLayout5
            , menuLayout6, menuLayout7, menuLayout8, menuLayout9, menuLayout10, menuLayout11
            , menuLayout12, menuLayout13, menuLayout14, menuLayout15, menuLayout16, menuLayout17, menuLayout18, menuLayout19, menuLayout20;

    /**
     * Eleven ImageView fields, set the same way as the layouts.
     */
    public final ImageView menuIcon1, menuIcon2, menuIcon3, menuIcon4, menuIcon5, menuIcon6,
            menuIcon7, menuIcon8, menuIcon9, menuIcon10, menuIcon11;

    /**
     * The parameters interleave layouts and icons; for example, menuLayout2 is followed by
     * menuIcon1. A subclass must pass views in exactly this order, because swapping two arguments
     * of the same type still compiles but binds the wrong view.
     */
    protected DashboardBaseBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout menuLayout1, LinearLayout menuLayout2, ImageView menuIcon1
            , LinearLayout menuLayout3, LinearLayout menuLayout4, ImageView menuIcon2
            , ImageView menuIcon3, LinearLayout menuLayout5, LinearLayout menuLayout6
            , LinearLayout menuLayout7, LinearLayout menuLayout8, ImageView menuIcon4
            , ImageView menuIcon5, ImageView menuIcon6, LinearLayout menuLayout9
            , ImageView menuIcon7, LinearLayout menuLayout10, ImageView menuIcon8
            , LinearLayout menuLayout11, ImageView menuIcon9, LinearLayout menuLayout12
            , LinearLayout menuLayout13, ImageView menuIcon10, LinearLayout menuLayout14
            , ImageView menuIcon11, LinearLayout menuLayout15, LinearLayout menuLayout16
            , LinearLayout menuLayout17, LinearLayout menuLayout18, LinearLayout menuLayout19
            , LinearLayout menuLayout20) {
        // The superclass receives the binding component, the root and the count of observed local
        // fields before any field is set.
        super(bindingComponent, root, localFieldCount);

        this.menuLayout1 = menuLayout1;
        this.menuLayout2 = menuLayout2;
        this.menuIcon1 = menuIcon1;
        this.menuLayout3 = menuLayout3;
        this.menuLayout4 = menuLayout4;
        this.menuIcon2 = menuIcon2;
        this.menuIcon3 = menuIcon3;
        this.menuLayout5 = menuLayout5;
        this.menuLayout6 = menuLayout6;
        this.menuLayout7 = menuLayout7;
        this.menuLayout8 = menuLayout8;
        this.menuIcon4 = menuIcon4;
        this.menuIcon5 = menuIcon5;
        this.menuIcon6 = menuIcon6;
        this.menuLayout9 = menuLayout9;
        this.menuIcon7 = menuIcon7;
        this.menuLayout10 = menuLayout10;
        this.menuIcon8 = menuIcon8;
        this.menuLayout11 = menuLayout11;
        this.menuIcon9 = menuIcon9;
        this.menuLayout12 = menuLayout12;
        this.menuLayout13 = menuLayout13;

        // menuIcon10 sits between menuLayout13 and menuLayout14 in the parameter list. The
        // assignments follow that order, although the order of assignment itself has no effect.
        this.menuIcon10 = menuIcon10;

        this.menuLayout14 = menuLayout14;
        this.menuIcon11 = menuIcon11;
        this.menuLayout15 = menuLayout15;
        this.menuLayout16 = menuLayout16;
        this.menuLayout17 = menuLayout17;
        this.menuLayout18 = menuLayout18;
        this.menuLayout19 = menuLayout19;
        this.menuLayout20 = menuLayout20;
    }
}
