/*
 * Hosts three tab pages, Forest_Size, Habitats and Tracking_Tab_Map, in a CustomViewPager tied to
 * a TabLayout. onCreateView builds the adapter, links the tabs, selects the tab stored in the
 * static tabposition, and then runs GetContacts. GetContacts shows a wait dialog while it replaces
 * each tab's view with an icon and a heading taken from Main_Screen.child_lan. The page listener
 * asks the tracking page to refresh whenever that page is selected. Tab indices 0, 1 and 2 must
 * keep matching the order in which setupViewPager adds the fragments.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Landscape_Tab extends Fragment {



    private TabLayout tabLayout;
    String tracking_id,user_id;
    private ViewPager viewPager;
    private   Toolbar toolbar;
    private boolean enabled;
    private boolean swipeable=false;
    ProgressDialog pDialog;
    /**
     * Index of the tab selected when the view is built. Because it is static, every instance
     * shares it, and the default of 0 opens the first tab.
     */
    static int tabposition=0;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.simple_layout, container, false);

        CustomViewPager viewPager = (CustomViewPager) view.findViewById(R.id.container_layer);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) view.findViewById(R.id.tabs_layer);
        // setupWithViewPager builds the tabs from the adapter, so setupViewPager must run first;
        // otherwise getTabAt would find no tab to select.
        tabLayout.setupWithViewPager(viewPager);
        TabLayout.Tab tab = tabLayout.getTabAt(tabposition);
       tab.select();

        GetContacts gc=new GetContacts();
        // Custom tab views are attached only after the tabs exist, because GetContacts reaches
        // them through getTabAt.
        gc.execute();

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
             // Index 2 is the Tracking_Tab_Map added third in setupViewPager. getItem returns that
             // same instance from the adapter's list, so the update runs on the fragment created
             // there.
             if(position==2){
                 ViewPagerAdapter adapter = (ViewPagerAdapter) viewPager.getAdapter();
                 Tracking_Tab_Map f=(Tracking_Tab_Map)adapter.getItem(position);
                 f.updateTracking_Tab_Map();
             }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }
/**
 * Applies the same prefix-to-tab labelling as GetContacts, but reads the headings through
 * get_Heading_other_lang on a new DatabaseHandler_New instead of the shared Main_Screen.child_lan
 * list.
 */
private void createTabIcons() {
    DatabaseHandler_New db2;
    db2 = new DatabaseHandler_New(getActivity());
    List<Model_Existing_User> child_lan = db2.get_Heading_other_lang();
    for (int lan=0;lan<child_lan.size();lan++){
        if (child_lan.get(lan).getString_name().startsWith("FOSI")){
            TextView tabOne = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);

            tabOne.setCompoundDrawablesWithIntrinsicBounds( 0,R.drawable.forest_size,0,0);
            tabOne.setText(""+child_lan.get(lan).getHeading());
            tabLayout.getTabAt(0).setCustomView(tabOne);
        }else if (child_lan.get(lan).getString_name().startsWith("HABT")){
            TextView tabTwo = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);

            tabTwo.setCompoundDrawablesWithIntrinsicBounds( 0,R.drawable.habitats,0,0);
            tabTwo.setText(""+child_lan.get(lan).getHeading());
            tabLayout.getTabAt(1).setCustomView(tabTwo);
        }else if (child_lan.get(lan).getString_name().startsWith("TRKG")){
            TextView tabThree = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);

            tabThree.setCompoundDrawablesWithIntrinsicBounds( 0,R.drawable.tracking_60,0,0);
            tabThree.setText(""+child_lan.get(lan).getHeading());
            tabLayout.getTabAt(2).setCustomView(tabThree);
        }
    }
}
    private void setupViewPager(CustomViewPager viewPager) {
        // The child fragment manager is used because the pages live inside this fragment. The
        // titles are empty because the tab text comes from the custom views set later.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        Forest_Size tab1= new Forest_Size();
        Habitats tab2= new Habitats();
        Tracking_Tab_Map tab3= new Tracking_Tab_Map();

        adapter.addFragment(tab1, "");
        adapter.addFragment(tab2, "");
        adapter.addFragment(tab3, "");

        viewPager.setAdapter(adapter);
    }
    /**
     * Keeps pages and titles in two parallel lists, so addFragment must always add to both for
     * index i of each list to refer to the same page.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance rather than creating a new one, so callers such as the
            // page listener get the same fragment that was added.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    public class GetContacts extends AsyncTask<RecyclerView, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(getActivity(),R.style.MyAlertDialogStyle);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(RecyclerView... arg0) {
            // Uses the same prefix-to-tab mapping as createTabIcons. Other prefixes are ignored,
            // and a tab with no matching row keeps its default view. The views are made and
            // attached on the main thread.
            getActivity().runOnUiThread(new Runnable() { @Override public void run() {
            for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
                if (Main_Screen.child_lan.get(lan).getString_name().startsWith("FOSI")) {
                    TextView tabOne = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);

                    tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.forest_size, 0, 0);
                    tabOne.setText("" + Main_Screen.child_lan.get(lan).getHeading());
                    tabLayout.getTabAt(0).setCustomView(tabOne);
                } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("HABT")) {
                    TextView tabTwo = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);

                    tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.habitats, 0, 0);
                    tabTwo.setText("" + Main_Screen.child_lan.get(lan).getHeading());
                    tabLayout.getTabAt(1).setCustomView(tabTwo);
                } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("TRKG")) {
                    TextView tabThree = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);

                    tabThree.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tracking_60, 0, 0);
                    tabThree.setText("" + Main_Screen.child_lan.get(lan).getHeading());
                    tabLayout.getTabAt(2).setCustomView(tabThree);
                }
            }
            }});
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The isShowing check avoids dismissing a dialog that is already gone.
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();
        }

    }
}
