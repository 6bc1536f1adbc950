/*
 * Shows a grid of fixed vehicle categories, with an optional autocomplete search header, inside a
 * LibMainActivity_v02 host. onCreateView resets the header and adapter flags. onStart then runs
 * onStart_Car, which builds the adapter, adds the header once, and fills the grid through
 * Grid_Work and after_work from a JSON literal. It then attaches the cell click listener, which
 * opens Mother_ListView with category extras. Autocomplete runs after onStart_Car because it looks
 * up its text field inside the header view that onStart_Car inflates. It sets the host's
 * myAutoComplete and myAdapter, and saves the details of a picked suggestion as preferences.
 */
package kr.co.dorranix.lib.work;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.autocompletetextviewcustomadapter.AutocompleteCustomArrayAdapter;
import com.example.autocompletetextviewcustomadapter.CustomAutoCompleteTextChangedListener;
import com.example.autocompletetextviewcustomadapter.CustomAutoCompleteView;
import com.example.autocompletetextviewcustomadapter.MyObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.DatabaseHandler;
import kr.co.dorranix.lib.main.LibMainActivity_v02;
import kr.co.dorranix.lib.main.Mother_ListView;
import kr.co.dorranix.lib.main.MyAppLib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarFragment extends Fragment {
    public View view_main;

    TextView text;
    TextView vers;

    public ImageAdapter adapterCarCate;

    public HeaderGridView gv_car_cate = null;
    /**
     * Backing list shared by reference with adapterCarCate, so items added through the adapter
     * land here.
     */
    public ArrayList<Map<String,String>> Car_Cate_ARRAY;
    /**
     * Holds the content string passed to newInstance.
     */
    public String targetCate;
    public View car_header_vw;
    public MyAppLib MyCtx;
    /**
     * These eight fields hold the details of the last picked autocomplete suggestion, in the same
     * order as the hidden row TextViews they are read from.
     */
    public String ac_d_cate="";
    public String ac_p01="";
    public String ac_p02="";
    public String ac_p03="";
    public String ac_latitude="";
    public String ac_longitude="";
    public String ac_idx01="";
    public String ac_idx02="";
    /**
     * Both flags are reset to true in onCreateView and switched off after their one-time action in
     * onStart_Car.
     */
    public boolean car_header = true;
    public boolean car_setadapter = true;


    public static CarFragment newInstance(final String content) {
        CarFragment fragment = new CarFragment();
        fragment.targetCate = content;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        view_main = inflater.inflate(R.layout.car_fragment, container, false);
        car_header_vw = null;
        car_header = true;
        car_setadapter = true;

        return view_main;
    }

    public LibMainActivity_v02 parent_activity;

    public void change(String txt, final String txt1) {
        text.setText(txt);
        vers.setText(txt1);
    }
    public void set_job_cate(String jc) {
    }

    @Override
    public void onStart() {
        super.onStart();
// car 관련
        parent_activity = (LibMainActivity_v02) getActivity();

        if (parent_activity.databaseH == null) {
            parent_activity.databaseH = new DatabaseHandler(parent_activity);
        }

        // Order matters: Autocomplete reads car_header_vw, which is set only inside onStart_Car.
        onStart_Car();
        Autocomplete();

    }

    public void onStart_Car() {
        try {
            MyCtx = ((MyAppLib) (getActivity().getApplicationContext()));
            gv_car_cate = (HeaderGridView)view_main.findViewById(R.id.gv_car_cate);
            gv_car_cate.setVisibility(View.VISIBLE);

            // A fresh list and adapter are built on every onStart, so a repeat start does not
            // append a second copy of the categories to the same list.
            Car_Cate_ARRAY = new ArrayList<Map<String,String>>();
            adapterCarCate = new ImageAdapter(getActivity(),Car_Cate_ARRAY, "car_cate");

            // The search header is added only after the preference flag reads exactly "Y".
            // Otherwise car_header_vw stays null, and Autocomplete's lookup throws a
            // NullPointerException, which it catches and prints.
            if (MyCtx.utils.Get_Pref("DB_Download_10_Done").equals("Y")) {
                View headerView = null;
                LayoutInflater inflaterH = null;
                ImageView headerBar = new ImageView(getActivity());
                headerBar.setImageResource(R.drawable.memo_on);

                // car_header_vw and car_header are reset in onCreateView, so repeated onStart
                // calls inflate and add the header at most once per view.
                if (car_header_vw == null) {
                    inflaterH = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    headerView = inflaterH.inflate(R.layout.v3_ac_car, null);
                    car_header_vw = headerView;
                    if (car_header == true) {
                        car_header = false;
                        gv_car_cate.addHeaderView(headerView);
                    }
                }
            }
            // The grid receives an adapter only on the first onStart after each onCreateView. Later calls still build a
            // fresh adapterCarCate and fill it in Grid_Work.
            if (car_setadapter == true) {
                car_setadapter = false;
                gv_car_cate.setAdapter(adapterCarCate);
            }

            // Fills the new adapter with the thirteen fixed categories.
            Grid_Work("m_w_car");
            // job_cate 다 나타낸 다음에 호출
            onC_Listener_Car_DB();

        } catch (Exception e) {
        }
    }
    public void onC_Listener_Car_DB() {
        gv_car_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View v, int position, long id) {
                TextView tv = (TextView) v.findViewById(R.id.local_text);
                String to_go = tv.getText().toString();
                // These seven labels open the list in the "m_w_car_cate" mode with the label
                // itself as the filter. For example, tapping SUV sends job_cate "m_w_car_cate" and
                // rltyct_from_simple "SUV".
                if (
                        to_go.equals("SUV")
                        || to_go.equals("대형차")
                        || to_go.equals("중형차")
                        || to_go.equals("준중형차")
                        || to_go.equals("소형차")
                        || to_go.equals("승합차")
                        || to_go.equals("스포츠카")
                        ) {
                    Intent nextAct = new Intent(getActivity(), Mother_ListView.class);
                    nextAct.putExtra("job_cate", "m_w_car_cate");
                    nextAct.putExtra("rltyct_from_simple", to_go);
                    startActivity(nextAct);

                } else {
                    // Every other label uses mode "m_w_car". The "전체" cell is sent as "자동차", and
                    // the rest pass through unchanged, so tapping 선박 sends "선박".
                    Intent nextAct = new Intent(getActivity(), Mother_ListView.class);
                    nextAct.putExtra("job_cate", "m_w_car");
                    if (to_go.equals("전체")) {
                        nextAct.putExtra("rltyct_from_simple", "자동차");
                    } else {
                        nextAct.putExtra("rltyct_from_simple", to_go);
                    }
                    startActivity(nextAct);
                }

            }
        });
    }
    public void Autocomplete() {
        try {
            parent_activity.myAutoComplete = (CustomAutoCompleteView) car_header_vw.findViewById(R.id.my_ac_car);
            // when the user picks a suggestion, fill the text field and store the suggestion's details

            parent_activity.myAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View arg1, int pos,
                                        long id) {
                    // Relies on a fixed row layout: child 0 is a LinearLayout whose second
                    // TextView is the display text, and child 1 is a LinearLayout with eight
                    // TextViews in field order. Reordering ac_list_view_row_item breaks these
                    // casts and indexes.
                    RelativeLayout rl = (RelativeLayout) arg1;
                    LinearLayout ll_01 = (LinearLayout) rl.getChildAt(0);
                    TextView tv = (TextView) ll_01.getChildAt(1);
                    parent_activity.myAutoComplete.setText(tv.getText().toString());

                    LinearLayout ll_02 = (LinearLayout) rl.getChildAt(1);
                    ac_d_cate = ((TextView) ll_02.getChildAt(0)).getText().toString();
                    ac_p01 = ((TextView) ll_02.getChildAt(1)).getText().toString();
                    ac_p02 = ((TextView) ll_02.getChildAt(2)).getText().toString();
                    ac_p03 = ((TextView) ll_02.getChildAt(3)).getText().toString();
                    ac_latitude = ((TextView) ll_02.getChildAt(4)).getText().toString();
                    ac_longitude = ((TextView) ll_02.getChildAt(5)).getText().toString();
                    ac_idx01 = ((TextView) ll_02.getChildAt(6)).getText().toString();
                    ac_idx02 = ((TextView) ll_02.getChildAt(7)).getText().toString();

                    // Each detail is saved as a preference under its field name, so the pick
                    // outlives this fragment.
                    MyCtx.utils.Set_Pref("ac_d_cate", ac_d_cate);
                    MyCtx.utils.Set_Pref("ac_p01", ac_p01);
                    MyCtx.utils.Set_Pref("ac_p02", ac_p02);
                    MyCtx.utils.Set_Pref("ac_p03", ac_p03);
                    MyCtx.utils.Set_Pref("ac_latitude", ac_latitude);
                    MyCtx.utils.Set_Pref("ac_longitude", ac_longitude);
                    MyCtx.utils.Set_Pref("ac_idx01", ac_idx01);
                    MyCtx.utils.Set_Pref("ac_idx02", ac_idx02);



                }
            });

            parent_activity.myAutoComplete.addTextChangedListener(new CustomAutoCompleteTextChangedListener(getActivity()));
            // create the adapter and set it to the AutoCompleteTextView
            MyObject[] ObjectItemData = new MyObject[0];
            parent_activity.myAdapter = new AutocompleteCustomArrayAdapter(getActivity(), R.layout.ac_list_view_row_item, ObjectItemData);
            parent_activity.myAutoComplete.setAdapter(parent_activity.myAdapter);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Grid adapter whose jcate string selects which map key each cell displays. The car_cate mode
     * used here shows CITY_STATE.
     */
    public class ImageAdapter extends BaseAdapter {
        public ArrayList<String> mThumbIds = new ArrayList<String>();
        private ArrayList<Map<String,String>> pic_info_array;
        private String jcate;

        public ImageAdapter(Context c, ArrayList<Map<String,String>> pai,String j_ct) {
            // Clears the thumbnail list that belongs to this new instance; the map list is taken
            // from the caller as is.
            mThumbIds.clear();
            this.pic_info_array = pai;
            jcate = j_ct;
        }
        public void clear() {
            // clear all the data in the adapter array
            pic_info_array.clear();
        }

        public int getCount() {
            return this.pic_info_array.size();
        }

        public Map<String,String> getItem(int position) {
            return this.pic_info_array.get(position);
        }
        public void addItem(final Map<String,String> vehicle_g) {
            // contains compares maps by their entries, so a second map with the same five values
            // is skipped even if it is a different object.
            if(!this.pic_info_array.contains(vehicle_g)){
                this.pic_info_array.add(vehicle_g);
            }
            pic_info_array.indexOf(vehicle_g);
        }
        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            final Map<String,String> group = getItem(position);

            LayoutInflater li =  getActivity().getLayoutInflater();
            // A new cell is inflated for every position, so the text colour set in one cell never
            // carries into another.
            View vi = li.inflate(R.layout.car_item, null);

            TextView tv = (TextView) vi.findViewById(R.id.local_text);

                if (jcate.equals("sido"))
                {
                    tv.setText(group.get("CITY_STATE"));
                }
                else if (jcate.equals("sgg"))
                {
                    tv.setText(group.get("CITY_COUNTY"));
                }
                else if (jcate.equals("umd"))
                {
                    tv.setText(group.get("VILLAGE"));
                }

                else if (jcate.equals("rltycate"))
                {
                    tv.setText(group.get("CITY_STATE"));

                    // In rltycate mode, a CITY_COUNTY value of "2" draws the cell as white text on
                    // grey. The get call assumes the key is present.
                    if (group.get("CITY_COUNTY").equals("2") ) {
                        tv.setTextColor(Color.parseColor("#ffffff"));
                        tv.setBackgroundColor(Color.parseColor("#999999"));
                    }
                } else if (jcate.equals("dangi")) {
                    tv.setText(group.get("DANGI_NAME"));
                } else if (jcate.equals("car_cate")) {
                    tv.setText(group.get("CITY_STATE"));
                } else if (jcate.equals("car_name")) {
                    tv.setText(group.get("CITY_STATE"));
                } else if (jcate.equals("on_btn_ac_this_car")) {
                    tv.setText(group.get("CITY_STATE"));
                }

            return vi;
        }
    }

    public void Grid_Work(String j_cate){
        // Only "m_w_car" has data; any other category does nothing.
        if (j_cate.equals( "m_w_car" )) {
            // Thirteen entries, each with its label in CITY_STATE and empty strings for the other
            // four keys, in grid order starting with "전체".
            String result = "[  {\"CITY_STATE\":\"전체\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}, {\"CITY_STATE\":\"SUV\"         , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}, {\"CITY_STATE\":\"대형차\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}, {\"CITY_STATE\":\"중형차\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}, {\"CITY_STATE\":\"준중형차\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}, {\"CITY_STATE\":\"소형차\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}, {\"CITY_STATE\":\"승합차\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}, {\"CITY_STATE\":\"스포츠카\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}, {\"CITY_STATE\":\"화물차\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}, {\"CITY_STATE\":\"중장비\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}, {\"CITY_STATE\":\"덤프트럭\"    , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}, {\"CITY_STATE\":\"차량기타\"    , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}, {\"CITY_STATE\":\"선박\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}]";
            after_work(j_cate, result);
        }

    }// Grid_Work
    public void after_work(String j_cate, String result)
    {

        try
        {
            JSONArray jArray = new JSONArray(result);

            // Each JSON object becomes a map with the same five keys. getString throws on a
            // missing key, which ends the loop, keeps the items already added and skips
            // notifyDataSetChanged.
            for(int i=0;i<jArray.length();i++){
                JSONObject json_data = jArray.getJSONObject(i);
                Map<String,String> curGroupMap = new HashMap<String,String>();
                curGroupMap.put("CITY_STATE"	, json_data.getString("CITY_STATE"));
                curGroupMap.put("CITY_COUNTY"	, json_data.getString("CITY_COUNTY"));
                curGroupMap.put("VILLAGE"	, json_data.getString("VILLAGE"));
                curGroupMap.put("LAT"	, json_data.getString("LAT"));
                curGroupMap.put("LNG"	, json_data.getString("LNG"));

                adapterCarCate.addItem(curGroupMap);
            }

            // Redraws the grid once after the whole batch instead of once per item.
            adapterCarCate.notifyDataSetChanged();
        }
        catch(JSONException e){
            Log.e("fasdfds", "Error parsing data  --" + e.toString());
        }
        catch(Exception e){
            Log.e("fadsfds", "-------------- "+ e.toString() );

        }

    }

    public void Toast_Custom(String msg){
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The custom_toast_layout view from the activity is passed only as the layout's parent for
        // inflation; without attaching, the view is returned on its own.
        View layout1 = inflater.inflate(R.layout.custom_toast_cjs, (ViewGroup) getActivity().findViewById(R.id.custom_toast_layout));
        TextView text = (TextView) layout1.findViewById(R.id.textToShow);
        text.setText(msg);
        Toast toast = new Toast (getActivity().getApplicationContext());
        // Centred vertically with no offset and shown for the long duration.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0 , 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout1);
        toast.show();
    };

}
