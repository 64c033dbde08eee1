package com.lanbefen.browsPlan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import com.lanbefen.adapter.BrowsePlanAdapter;
import com.lanbefen.response.PlanCategories;
import com.lanbefen.response.ValidityResult;

import in.norvevio.R;

import java.util.List;

/**
 * One page of BrowsePlansActivity: the mobile plans of the category named by the "plans" argument
 * (set by PlansPagerAdapter), read from the activity's "plansResponse" extra. Tapping a row returns
 * the plan through BrowsePlanAdapter.
 */
public class PlanListFragment extends Fragment {

    /** Picks the list of the category that PlansPagerAdapter names. */
    private List<ValidityResult> getPlans(PlanCategories categories, String plans) {
        switch (plans) {
            case "full":
                return categories.getFullTtPlans();
            case "top":
                return categories.getTopUpPlans();
            case "2g":
                return categories.getTwoGPlans();
            case "3g":
                return categories.getThreeG4gPlans();
            case "RATECUTTER":
                return categories.getRateCutterPlans();
            case "SMS":
                return categories.getSmsPlans();
            case "Romaing":
                return categories.getRoamingPlans();
            case "COMBO":
                return categories.getComboPlans();
            case "FRC":
                return categories.getFrcPlans();
            default:
                return null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_plan_list, container, false);
        ListView listView = (ListView) rootView.findViewById(R.id.listPlans);
        TextView emptyText = (TextView) rootView.findViewById(R.id.txtNoPlans);

        String plansResponse = getActivity().getIntent().getExtras().getString("plansResponse");
        PlanCategories categories = new Gson().fromJson(plansResponse, PlanCategories.class);
        List<ValidityResult> plans = getArguments() == null || categories == null ? null : getPlans(categories, getArguments().getString("plans"));

        if (plans == null || plans.isEmpty()) {
            listView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            // The adapter casts its context to BrowsePlansActivity to return the chosen plan.
            listView.setAdapter(new BrowsePlanAdapter(getActivity(), plans));
        }
        return rootView;
    }
}
