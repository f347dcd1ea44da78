/*
 * Hosts three pages, the plant, animal and focal-species fragments, in a CustomViewPager whose
 * TabLayout labels and icons come from database headings. The static tabposition picks the tab
 * selected on creation. A page listener reacts to shared Main_Activity_Forest state: while the
 * first or second page scrolls and FS_datastore is 1 with FSarrayList set, it moves FS_datastore
 * to 2, runs focal_species, jumps to the focal-species tab and refreshes that fragment. Selecting
 * that tab directly refreshes it too.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Bio_Tab extends Fragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private boolean swipeable = false;
    private boolean enabled;
    /**
     * Static, so a value set before this fragment is created chooses its opening tab. It must be
     * 0, 1 or 2, since getTabAt returns null for any other index.
     */
    static int tabposition=0,Disease_id=0;
    String user_id, tracking_id;
    private Toolbar toolbar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.simple_layout, container, false);
        final CustomViewPager viewPager = (CustomViewPager) view.findViewById(R.id.container_layer);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs_layer);
        // Tabs are created from the adapter here, so setupViewPager must run first or getTabAt
        // finds no tabs.
        tabLayout.setupWithViewPager(viewPager);

        TabLayout.Tab tab = tabLayout.getTabAt(tabposition);
        tab.select();
        // Custom tab views need the tabs that setupWithViewPager just made.
        createTabIcons();


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires many times per swipe. The FS_datastore check lets the block
                // run once, because the value moves from 1 to 2 before focal_species is called.
                if (position == 0 || position == 1) {
                    if (Main_Activity_Forest.FSarrayList != null && Main_Activity_Forest.FS_datastore == 1) {
                        Main_Activity_Forest.FS_datastore = 2;
                        Main_Activity_Forest.focal_species(getActivity());

                        TabLayout.Tab tab = tabLayout.getTabAt(2);
                        tab.select();
                        ViewPagerAdapter fa = (ViewPagerAdapter) viewPager.getAdapter();
                        // getItem returns the instance added in setupViewPager, so the refresh
                        // reaches the fragment made for this pager.
                        Focal_Species focalSpecies = (Focal_Species) fa.getItem(2);
                        focalSpecies.updateFocal_Species2();
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Index 2 is Focal_Species by the add order in setupViewPager.
                if (position == 2) {
                    ViewPagerAdapter fa = (ViewPagerAdapter) viewPager.getAdapter();
                    Focal_Species focalSpecies = (Focal_Species) fa.getItem(position);
                    focalSpecies.updateFocal_Species2();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return view;
    }

    private void createTabIcons() {
        DatabaseHandler_New db2 = new DatabaseHandler_New(getActivity());
        List<Model_Existing_User> child_lan = db2.get_Heading_other_lang();

        // Every heading row is checked. When several names share a prefix, the last one sets the
        // tab, and with no match the tab keeps the empty title from the adapter.
        for (int lan = 0; lan < child_lan.size(); lan++) {
            if (child_lan.get(lan).getString_name().startsWith("PLNT")) {
                TextView tabPlants = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
                tabPlants.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.flora, 0, 0);
                tabPlants.setText("" + child_lan.get(lan).getHeading());
                tabLayout.getTabAt(0).setCustomView(tabPlants);
            } else if (child_lan.get(lan).getString_name().startsWith("ANML")) {
                TextView tabAnimal = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
                tabAnimal.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.fauna, 0, 0);
                tabAnimal.setText("" + child_lan.get(lan).getHeading());
                tabLayout.getTabAt(1).setCustomView(tabAnimal);
            } else if (child_lan.get(lan).getString_name().startsWith("FOSP")) {
                TextView tabFocal = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
                tabFocal.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.identified_focal_species, 0, 0);
                tabFocal.setText("" + child_lan.get(lan).getHeading());
                tabLayout.getTabAt(2).setCustomView(tabFocal);
            }
        }
    }

    private void setupViewPager(CustomViewPager viewPager) {
        // The child fragment manager is used because the pages live inside this fragment.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        Plants plants = new Plants();
        Animal animal = new Animal();
        Focal_Species focalSpecies = new Focal_Species();
        // This order fixes tab indexes 0, 1 and 2, on which the listener and createTabIcons rely.
        adapter.addFragment(plants, "");
        adapter.addFragment(animal, "");
        adapter.addFragment(focalSpecies, "");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and their titles in two lists that addFragment keeps at equal length, so one
     * position indexes both.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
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
}
