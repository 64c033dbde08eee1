/*
 * Runs the main screen: it builds a tab pager whose pages depend on the role in
 * UserSession2.userType, shows the user's name, role and mobile number, and keeps three wallet
 * balances and a notification banner in scrolling text views. Balances arrive from
 * BalancePresenter through updateBalances(list) and from local broadcasts through BalanceReceiver;
 * notifications arrive through onListLoaded. In onCreate, setupViewPager must run before
 * tabLayout.setupWithViewPager, which in turn must run before setupCustomTabs. onResume registers
 * the receiver and schedules a balance refresh, and onPause unregisters it.
 */
package com.lanbefen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanbefen.balance.BalanceListener;
import com.lanbefen.balance.BalancePresenter;
import com.lanbefen.balance.BalancePresenter2;
import com.lanbefen.banking.BankingFragment;
import com.lanbefen.home2.BalanceTransferFragment;
import com.lanbefen.home2.DistributorHomeFragment;
import com.lanbefen.home2.HomeFragment;
import com.lanbefen.home2.RechargeFragment;
import com.lanbefen.home2.RetailerFragment;
import com.lanbefen.home2.SuperDistributorFragment;
import com.lanbefen.home2.UtilityFragment;
import com.lanbefen.network.ListCallback;
import com.lanbefen.network.RequestHandler;
import com.lanbefen.network.RequestHandlerImpl;
import com.lanbefen.response.BalanceSummary;
import com.lanbefen.response.NotificationMessage;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserRoles;
import com.lanbefen.userContent.UserSession;
import com.lanbefen.userContent.UserSession2;

import in.norvevio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * This activity is the ListCallback that receives notification lists in onListLoaded and the
 * BalanceListener that receives balance summaries in updateBalances(list).
 */
public class MainActivity extends AppCompatActivity implements ListCallback,BalanceListener {

    /**
     * A fresh instance is registered in onResume and unregistered in onPause, so it updates views
     * only while the activity is in the foreground. MyFirebaseMessagingService sends the
     * "BalanceReceive" and "ScrollNotification" broadcasts it listens for.
     */
    public class BalanceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A pushed notice goes to the scrolling banner, as onListLoaded shows the fetched ones.
            if ("ScrollNotification".equals(intent.getAction())) {
                notificationView.setText("Dear "+UserSession.userName +",  "+ intent.getStringExtra("ScrollNotification") +"                      ");
                return;
            }
            // The pushed RCH and DMT balances are shown; AEPS keeps the last balance response.
            rchBalance = Double.valueOf(intent.getStringExtra("balance"));
            // Double.valueOf throws if either extra is missing or not numeric, so "balance" and
            // "dmrBalance" must arrive as number strings.
            dmrBalance = Double.valueOf(intent.getStringExtra("dmrBalance"));
            intent.getStringExtra("outstandingAmount");
            // These use Double's own string form rather than two decimals, so a pushed 1500.5
            // shows as "RCH : ₹ 1500.5", where updateBalances(list) would show "1500.50".
            rchBalanceView.setText("RCH : ₹ "+rchBalance);
            dmrBalanceView.setText("DMT : ₹ "+dmrBalance);
            aepsBalanceView.setText("AEPS : ₹ "+aepsBalance);
        }
    }

    ViewPager viewPager;
    /**
     * All of these are bound in onCreate and then updated by the balance, refresh and notification
     * paths.
     */
    TextView userNameView,userTypeView,mobileView,rchBalanceView,dmrBalanceView,aepsBalanceView,notificationView;
    private TabLayout tabLayout;
    ImageView refreshButton;
    /**
     * This field holds a new receiver from each onResume, and onPause unregisters that same
     * instance.
     */
    BroadcastReceiver balanceReceiver;
    Typeface typeface;
    /**
     * Both presenters are created in onCreate with this activity as their callback target.
     */
    RequestHandler notificationPresenter;
    BalancePresenter2 balancePresenter;
    /**
     * These hold the last values from updateBalances(list), which also copies them into UserSession for
     * other screens.
     */
    Double rchBalance,dmrBalance,aepsBalance;
    /**
     * The first back press sets this flag and a 2000 ms timer clears it, so only a second press
     * inside that window exits.
     */
    boolean exitPending=false;
    /**
     * This is set when the activity is constructed, so the delayed Runnables can pass the activity
     * as a Context.
     */
    Context context = this;
    /**
     * The filter is kept across resumes, and onResume adds the two actions to it before each
     * registration.
     */
    IntentFilter filter = new IntentFilter();
    NetworkChecker connectivityChecker = new NetworkChecker();

    /**
     * Replaces each tab's title view by index, so it needs the tabs that setupWithViewPager
     * created. The role branches match setupViewPager: four tabs for retailers and three for the
     * other roles. A missing tab or a null userType throws; the catch below stops the method
     * there, so tabs not yet replaced keep their default views.
     */
    private void setupCustomTabs(){
        try{
        TextView tabOne,tabTwo,tabThree,tabFour;
        if(UserSession2.userType.equalsIgnoreCase(UserRoles.retailerRole)){
            tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tabOne.setText("Recharge");
            tabOne.setTypeface(typeface);
            tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_mobile, 0, 0);
            tabLayout.getTabAt(0).setCustomView(tabOne);

            tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tabTwo.setText("Banking");
            tabTwo.setTypeface(typeface);
            // Only some tabs get the 12 sp text size, and the others keep the size set in
            // custom_tab.
            tabTwo.setTextSize(12);
            tabTwo.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.icon_electricity, 0, 0);
            tabLayout.getTabAt(1).setCustomView(tabTwo);

            tabThree = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tabThree.setText("Utility");
            tabThree.setTypeface(typeface);
            tabThree.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.icon_electricity, 0, 0);
            tabLayout.getTabAt(2).setCustomView(tabThree);

            tabFour = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tabFour.setText("More");
            tabFour.setTypeface(typeface);
            tabFour.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_more, 0, 0);
            tabLayout.getTabAt(3).setCustomView(tabFour);
        }
        else if(UserSession2.userType.equalsIgnoreCase(UserRoles.adminRole) || UserSession2.userType.equalsIgnoreCase(UserRoles.distributorRole)){
            tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tabOne.setText("Home");
            tabOne.setTypeface(typeface);
            tabOne.setTextSize(12);
            tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_home, 0, 0);
            tabLayout.getTabAt(0).setCustomView(tabOne);

            tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tabTwo.setText("Transfer");
            tabTwo.setTypeface(typeface);
            tabTwo.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.icon_baltx, 0, 0);
            tabLayout.getTabAt(1).setCustomView(tabTwo);

            tabThree = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tabThree.setText("More");
            tabThree.setTypeface(typeface);
            tabThree.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_more, 0, 0);
            tabLayout.getTabAt(2).setCustomView(tabThree);
        }
        else if(UserSession2.userType.equalsIgnoreCase(UserRoles.superDistributorRole) || UserSession2.userType.equalsIgnoreCase(UserRoles.fosRole)) {
            tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tabOne.setText("Home");
            tabOne.setTypeface(typeface);
            tabOne.setTextSize(12);
            tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_home, 0, 0);
            tabLayout.getTabAt(0).setCustomView(tabOne);

            tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tabTwo.setText("Transfer");
            tabTwo.setTypeface(typeface);
            tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_baltx, 0, 0);
            tabLayout.getTabAt(1).setCustomView(tabTwo);

            tabThree = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tabThree.setText("More");
            tabThree.setTypeface(typeface);
            tabThree.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_more, 0, 0);
            tabLayout.getTabAt(2).setCustomView(tabThree);
        }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Adds each role's fragments in display order. Their titles become the default tab labels,
     * which setupCustomTabs then replaces.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // UserSession2.userType must be set before this runs, because a null value throws here. A
        // role that matches no branch leaves the pager with no pages.
        if(UserSession2.userType.equalsIgnoreCase(UserRoles.retailerRole)) {
            adapter.addFragment(new RechargeFragment(), "Recharge");
            adapter.addFragment(new BankingFragment(), "Banking");
            adapter.addFragment(new UtilityFragment(), "Utility");
            adapter.addFragment(new RetailerFragment(), "More");
        }
        else if(UserSession2.userType.equalsIgnoreCase(UserRoles.adminRole) || UserSession2.userType.equalsIgnoreCase(UserRoles.distributorRole)) {
            adapter.addFragment(new HomeFragment(), "Home");
            // "Transfer." is only the page title; setupCustomTabs shows "Transfer" on this tab.
            adapter.addFragment(new BalanceTransferFragment(), "Transfer.");
            adapter.addFragment(new DistributorHomeFragment(), "More");
        }
        else if(UserSession2.userType.equalsIgnoreCase(UserRoles.superDistributorRole) || UserSession2.userType.equalsIgnoreCase(UserRoles.fosRole)) {
            adapter.addFragment(new HomeFragment(), "Home");
            adapter.addFragment(new BalanceTransferFragment(), "Transfer");
            adapter.addFragment(new SuperDistributorFragment(), "More");
        }
        // With saving from the parent turned off, the pager's own state is not stored or restored
        // with the window's view hierarchy when the activity is recreated.
        viewPager.setSaveFromParentEnabled(false);
        viewPager.setAdapter(adapter);
    }

    /**
     * Uses the window token of the focused view to close the soft keyboard. With no focused view
     * it does nothing, and any exception is printed rather than thrown.
     */
    public void hideKeyboard() {
        try{
            View view = getWindow().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Redraws all three balances from UserSession2 with two decimals, without making a network
     * request.
     */
    public void updateBalances(){
        rchBalanceView.setText("RCH : ₹ "+String.format("%.2f",UserSession2.rchBalance));
        dmrBalanceView.setText("DMT : ₹ "+String.format("%.2f",UserSession2.dmrBalance));
        aepsBalanceView.setText("AEPS : ₹ "+String.format("%.2f",UserSession2.aepsBalance));
    }

    @Override
    public void onListLoaded(final ArrayList<NotificationMessage> list) {
        // Each message overwrites the banner, so only the last entry in the list stays visible,
        // and an empty list leaves the banner unchanged. The trailing spaces pad the end of the
        // scrolling text.
        for(final NotificationMessage message : list) {
            try{
                final String notificationMessage = String.valueOf(message.getNotificationText());
                notificationView.setText("Dear "+UserSession.userName +",  "+ notificationMessage +"                      ");
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * onResume calls this on every return to the screen.
     */
    public void refreshBalances(){
        // These placeholders stay until updateBalances(list) replaces them. The request is sent 2000 ms
        // later.
        rchBalanceView.setText("RCH: __.__");
        dmrBalanceView.setText("DMT: __.__");
        aepsBalanceView.setText("AEPS: __.__");
        Animation rotation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.rotate);
        refreshButton.startAnimation(rotation);
        // The no-argument Handler posts to the looper of the calling thread, here the main thread,
        // so the Runnable may touch views and show a toast.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // When offline, only the toast appears, and the placeholders stay until a later
                // refresh succeeds.
                if(connectivityChecker.isConnected(context)) balancePresenter.requestBalance();
                else Toast.makeText(context, ErrorMessages.noInternetMessage,Toast.LENGTH_SHORT).show();
            }
        },2000);
    }

    @Override
    public void updateBalances(ArrayList<BalanceSummary> list) {
        // Each summary overwrites the fields, UserSession2 and the views, so the last entry in the
        // list wins, and an empty list leaves the placeholders. If a getter or format call throws
        // partway, the values already written for that entry stay and the rest of it is skipped.
        // Example: a current balance of 1500.456 is stored as is and shown as "RCH : ₹ 1500.46".
        for(final BalanceSummary balanceSummary : list) {
            try{
                rchBalance = balanceSummary.getCurrentBalance();
                UserSession2.rchBalance = rchBalance;
                rchBalanceView.setText("RCH : ₹ "+String.format("%.2f",rchBalance));
                dmrBalance = balanceSummary.getDmrBalance();
                UserSession2.dmrBalance = dmrBalance;
                dmrBalanceView.setText("DMT : ₹ "+String.format("%.2f",dmrBalance));
                aepsBalance = balanceSummary.getAepsBalance();
                UserSession2.aepsBalance = aepsBalance;
                aepsBalanceView.setText("AEPS : ₹ "+String.format("%.2f",aepsBalance));
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            // An open drawer takes the press without changing exitPending, so closing it never
            // counts toward exiting.
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // A second press within two seconds leaves to the home screen
            if (exitPending) {
                super.onBackPressed();
                // After the superclass handles the press, this home intent brings the launcher
                // forward, and finish ends this activity.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            } else {
                exitPending = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                // This clears the flag 2000 ms after the first press, so a later press starts the
                // two-press sequence again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 2000);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The pager gets its pages here because tabLayout.setupWithViewPager below builds one tab
        // per page.
        setupViewPager(viewPager);

        // This activity is handed to the presenter as the BalanceListener whose
        // updateBalances(list) shows the result.
        balancePresenter = new BalancePresenter(this);
        balancePresenter.requestBalance();

        // This activity is handed in as the ListCallback whose onListLoaded fills the banner.
        notificationPresenter = new RequestHandlerImpl(this);
        notificationPresenter.fetchActiveProviders();

        setSupportActionBar(findViewById(R.id.toolbar));

        // The font is loaded before setupCustomTabs, which applies it to each tab view;
        // createFromAsset throws if the asset path is absent.
        typeface = Typeface.createFromAsset(getAssets(), "font/Muli.ttf");
        refreshButton = (ImageView)findViewById(R.id.btnRefresh);
        rchBalanceView = (TextView)findViewById(R.id.txtAccountBalance);
        // A marquee scrolls only while its view is selected, ellipsized with MARQUEE and
        // single-line, so all three settings are made together here and on the views below.
        rchBalanceView.setSelected(true);
        rchBalanceView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        rchBalanceView.setSingleLine(true);

        dmrBalanceView = (TextView)findViewById(R.id.txtDMRBalance);
        dmrBalanceView.setSelected(true);
        dmrBalanceView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        dmrBalanceView.setSingleLine(true);

        aepsBalanceView = (TextView)findViewById(R.id.txtAEPSBalance);
        aepsBalanceView.setSelected(true);
        aepsBalanceView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        aepsBalanceView.setSingleLine(true);

        userNameView = (TextView)findViewById(R.id.txtUserName);
        userNameView.setText(UserSession.userName);
        userNameView.setSelected(true);
        userNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        userNameView.setSingleLine(true);

        userTypeView = (TextView)findViewById(R.id.txtUserType);
        // This shows the raw role string in brackets, the same value that picks the tabs.
        userTypeView.setText("("+UserSession2.userType +")");
        userTypeView.setSelected(true);
        userTypeView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        userTypeView.setSingleLine(true);

        mobileView = (TextView)findViewById(R.id.txtMobileNo);
        mobileView.setText(UserSession2.mobileNumber);

        userNameView.setTypeface(typeface);
        userTypeView.setTypeface(typeface);
        mobileView.setTypeface(typeface);

        notificationView = (TextView)findViewById(R.id.txtNotification);
        notificationView.setSelected(true);
        notificationView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        notificationView.setSingleLine(true);

        // notificationView is bound above, before this request, whose results onListLoaded writes
        // into it.
        notificationPresenter.fetchNotifications();

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // This creates one tab per adapter page, so it follows setupViewPager and comes before
        // setupCustomTabs.
        tabLayout.setupWithViewPager(viewPager);

        setupCustomTabs();

        // Unlike refreshBalances, this path skips the connectivity check and uses placeholders
        // with no space after the colon; the request still waits 2000 ms while the icon spins.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rchBalanceView.setText("RCH:__.__");
                dmrBalanceView.setText("DMT:__.__");
                aepsBalanceView.setText("AEPS:__.__");
                Animation rotation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.rotate);
                refreshButton.startAnimation(rotation);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        balancePresenter.requestBalance();
                    }
                },2000);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    protected void onPause() {
        // This pairs with the registration in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(balanceReceiver);
        super.onPause();
        hideKeyboard();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The keyboard is hidden again on every return to the screen, as in onRestart and
        // onResume.
        hideKeyboard();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        hideKeyboard();
    }

    @Override
    protected void onResume() {
        // A fresh receiver is created on each resume because onPause unregistered the previous
        // one.
        balanceReceiver = new BalanceReceiver();
        filter.addAction("BalanceReceive");
        filter.addAction("ScrollNotification");
        // The receiver is registered before refreshBalances, so pushed balances that arrive during
        // the 2000 ms delay are already shown.
        LocalBroadcastManager.getInstance(this).registerReceiver(balanceReceiver, filter);
        super.onResume();
        refreshBalances();
        hideKeyboard();
    }

    /**
     * Keeps fragments and titles as parallel lists that addFragment fills together, so the same
     * index gives a page and its title.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position must be below getCount, because the lists throw
            // IndexOutOfBoundsException for any other index.
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * All pages must be added before setAdapter, since nothing in this adapter calls
         * notifyDataSetChanged.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }
}
