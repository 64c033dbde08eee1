/*
 * Binds commission or charge rows to a RecyclerView, reading the service id and role from static
 * UserSession2 fields at bind time rather than from the items. Rows bound earlier keep their
 * content until they are rebound, so a change to those fields shows only on the next bind. One
 * service group shows a percentage or rupee commission, and two groups show from/to amount slabs
 * with fixed and flexi charges. Any other id shows an error toast instead.
 */
package com.lanbefen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.report.commissionStructure.ComissionStructure;
import com.lanbefen.report.commissionStructure.CommissionItem;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserRoles;
import com.lanbefen.userContent.UserSession2;

import in.norvevio.R;

import java.util.List;

/**
 * Shows commission rows in one of two layouts chosen by UserSession2.selectedServiceId. Within a layout,
 * UserSession2.userRole picks which commission column is shown.
 */
public class CommissionStructureAdapter extends RecyclerView.Adapter<CommissionStructureAdapter.CommissionViewHolder> {

    /**
     * The list is stored as given, and getItemCount reads its size, so it must not be null.
     */
    private List<CommissionItem> items;
    private ComissionStructure host;

    /**
     * host is used only as the Toast context for unknown service ids.
     */
    public CommissionStructureAdapter(ComissionStructure host, List<CommissionItem> items) {
        this.host = host;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(CommissionViewHolder holder, int position) {
        CommissionItem item = items.get(position);
        // Both layouts are hidden before branching because holders are recycled. Each branch then
        // shows only its own layout, and an unknown id leaves the row with neither.
        holder.firstLayout.setVisibility(View.GONE);
        holder.secondLayout.setVisibility(View.GONE);
        // Services 1, 2, 3, 4, 14, 23, 24, 25 and 28 use the service/operator/commission layout. The
        // next two branches use the from/to amount layout.
        if (UserSession2.selectedServiceId == 1 || UserSession2.selectedServiceId == 2 || UserSession2.selectedServiceId == 3 || UserSession2.selectedServiceId==4 || UserSession2.selectedServiceId==14 || UserSession2.selectedServiceId==23
                || UserSession2.selectedServiceId==24 || UserSession2.selectedServiceId==25 || UserSession2.selectedServiceId==28) {
            holder.firstLayout.setVisibility(View.VISIBLE);
            holder.serviceView.setText(item.getServiceName());
            holder.operatorView.setText(item.getOperatorName());
            // Only the retailer, distributor and super distributor roles set commissionView. For
            // any other role, the view keeps whatever text the recycled holder already had.
            if (UserSession2.userRole.equals(UserRoles.retailerRole)){
                Double value;
                // A null or empty commission shows as 0.00, and "12.5" shows as "12.50". A
                // non-numeric string throws NumberFormatException out of this method, since this
                // branch has no try.
                if(item.getRetailerCommission()==null || item.getRetailerCommission().isEmpty()){
                    value = 0.00;
                }else {
                    value=Double.parseDouble(item.getRetailerCommission());
                }
                holder.commissionView.setText(String.format("%.02f", value));
            } else if (UserSession2.userRole.equals(UserRoles.distributorRole)){
                Double value;
                if(item.getDistCommission()==null || item.getDistCommission().isEmpty()){
                    value = 0.00;
                }else {
                    value=Double.parseDouble(item.getDistCommission());
                }
                holder.commissionView.setText(String.format("%.02f", value));
            } else if (UserSession2.userRole.equals(UserRoles.superDistributorRole)){
                Double value;
                if(item.getSuperDistCommission()==null || item.getSuperDistCommission().isEmpty()){
                    value = 0.00;
                }else {
                    value=Double.parseDouble(item.getSuperDistCommission());
                }
                holder.commissionView.setText(String.format("%.02f", value));
            }

            // The first test ignores case but the contains test does not, so "P", "p" and "FP"
            // show "%" while "f" or "Flat" show "Rs.". A null type throws here.
            if (item.getType().equalsIgnoreCase("P") || item.getType().contains("P")) {
                holder.typeView.setText("%");
            } else {
                holder.typeView.setText("Rs.");
            }
        }
        else if (UserSession2.selectedServiceId == 21 || UserSession2.selectedServiceId == 26 || UserSession2.selectedServiceId == 27) {
            holder.secondLayout.setVisibility(View.VISIBLE);
            // String.valueOf prints the amounts in their default form, so a null reference shows
            // as the text "null" and no fixed decimals are applied.
            holder.fromAmountView.setText(String.valueOf(item.getFromAmount()));
            holder.toAmountView.setText(String.valueOf(item.getToAmount()));
            // A null flexi value sets chargeFlexiView to "-" and returns early. A null fix value
            // leaves chargeFixRsView at "-". Any exception sets both charge
            // views to "-".
            holder.chargeFixRsView.setText("-");
            try {
                if (UserSession2.userRole.equals(UserRoles.retailerRole)){
                    if(item.getRetailerFixRs()!=null){
                        // "%.2f" formats to two decimal places, so a Double of 5.0 shows "5.00"
                        // and 2.5 shows "2.50".
                        holder.chargeFixRsView.setText(String.format("%.2f",item.getRetailerFixRs()));
                    }
                    if(item.getRetailerFlexi()==null){
                        holder.chargeFlexiView.setText("-");
                        return;
                    }
                    // Reaching this line means the flexi value is non-null, so it is formatted to
                    // two places the same way as the fix value.
                    holder.chargeFlexiView.setText(String.format("%.2f",item.getRetailerFlexi()));
                } else if (UserSession2.userRole.equals(UserRoles.distributorRole)){
                    if(item.getDistributorFixRs()!=null){
                        holder.chargeFixRsView.setText(String.format("%.2f",item.getDistributorFixRs()));
                    }
                    if(item.getDistributorFlexi()==null){
                        holder.chargeFlexiView.setText("-");
                        return;
                    }
                    holder.chargeFlexiView.setText(String.format("%.2f",item.getDistributorFlexi()));
                } else if (UserSession2.userRole.equals(UserRoles.superDistributorRole)){
                    if(item.getSuperDistributorFixRs()!=null){
                        holder.chargeFixRsView.setText(String.format("%.2f",item.getSuperDistributorFixRs()));
                    }
                    if(item.getSuperDistributorFlexi()==null){
                        holder.chargeFlexiView.setText("-");
                        return;
                    }
                    holder.chargeFlexiView.setText(String.format("%.2f",item.getSuperDistributorFlexi()));
                }

            } catch (Exception e) {
                // The trace is printed and both charge views are reset, so a row that failed
                // partway shows only dashes in its charge columns.
                e.printStackTrace();
                holder.chargeFixRsView.setText("-");
                holder.chargeFlexiView.setText("-");
            }

        }
        else if (UserSession2.selectedServiceId == 999) {
            // Service 999 uses the slab layout, but its columns are filled differently from the
            // 21/26/27 branch.
            holder.secondLayout.setVisibility(View.VISIBLE);

            holder.fromAmountView.setText(String.valueOf(item.getFromAmount()));
            holder.toAmountView.setText(String.valueOf(item.getToAmount()));
            // For service 999 the fix column shows the API commission type text, and the flexi column
            // shows the fix-rupee value.
            holder.chargeFixRsView.setText(item.getApiCommissionType());
            try {

                // As in the slab branch, a role outside the three leaves chargeFlexiView unset in
                // this bind.
                if (UserSession2.userRole.equals(UserRoles.retailerRole)){
                    if(item.getRetailerFixRs()==null){
                        holder.chargeFlexiView.setText("-");
                        return;
                    }
                    holder.chargeFlexiView.setText(String.format("%.2f",item.getRetailerFixRs()));
                } else if (UserSession2.userRole.equals(UserRoles.distributorRole)){
                    if(item.getDistributorFixRs()==null){
                        holder.chargeFlexiView.setText("-");
                        return;
                    }
                    holder.chargeFlexiView.setText(String.format("%.2f",item.getDistributorFixRs()));
                } else if (UserSession2.userRole.equals(UserRoles.superDistributorRole)){
                    if(item.getSuperDistributorFixRs()==null) {
                        holder.chargeFlexiView.setText("-");
                        return;
                    }
                    holder.chargeFlexiView.setText(String.format("%.2f",item.getSuperDistributorFixRs()));
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Only the flexi view is reset here, because chargeFixRsView already holds the API
                // commission type text.
                holder.chargeFlexiView.setText("-");
            }

        }else
        {
            // Any other service id shows the fetch error toast once per bound row, and both layouts
            // stay hidden.
            Toast.makeText(host, ErrorMessages.fetchErrorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public CommissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates one layout holding both the commission and slab sections, and
        // visibility in onBindViewHolder picks which one shows.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.commission_structure_adapter, parent, false);
        CommissionViewHolder commissionStructuralAdapter = new CommissionViewHolder(v);
        return commissionStructuralAdapter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the views of both layouts. Each bind fills only the set its service branch makes visible.
     */
    public class CommissionViewHolder extends RecyclerView.ViewHolder {
        /**
         * These views belong to the service/operator/commission section.
         */
        TextView serviceView, operatorView, commissionView, typeView;
        /**
         * These views belong to the from/to amount slab section.
         */
        TextView fromAmountView, toAmountView, chargeFlexiView, chargeFixRsView;

        LinearLayout firstLayout,secondLayout;

        public CommissionViewHolder(View v) {
            super(v);
            serviceView = v.findViewById(R.id.txtService);
            operatorView = v.findViewById(R.id.txtOprator);
            commissionView = v.findViewById(R.id.txtCommission);
            typeView = v.findViewById(R.id.txtType);

            fromAmountView = v.findViewById(R.id.txtFromAmount);
            toAmountView = v.findViewById(R.id.txtToAmount);
            chargeFlexiView = v.findViewById(R.id.txtChargeFlexi);
            chargeFixRsView = v.findViewById(R.id.txtChargeFixRs);

            firstLayout=v.findViewById(R.id.layout1);
            secondLayout=v.findViewById(R.id.layout2);
        }
    }

}
