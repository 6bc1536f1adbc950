/*
 * Lists Person entries held by the application object in a ListFragment. The entries are either
 * every item of the application's stored cluster, or every person from its shared collection whose
 * position lies inside the left, right, bottom and top bounds given in the bundle. The bundle must
 * be set through newInstance before onActivityCreated runs, because that method reads job_cate and
 * the bounds from it. The inner adapter fills each row from the person's JSON data, using the
 * category and case-number helpers at the bottom. A tap on a row opens Mother_MultiFrgm with that
 * row's Cc, Sn and Rn.
 */
package kr.co.dorranix.lib.iss;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.maps.android.clustering.Cluster;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.lazyimageload.ImageLoader;
import kr.co.dorranix.lib.main.Mother_MultiFrgm;
import kr.co.dorranix.lib.main.MyAppLib;
import kr.sellelin.maps.android.utils.Person;

import org.json.JSONException;
import org.json.JSONObject;

public class ListViewF01 extends ListFragment {

    /**
     * Set only by newInstance, as a plain field rather than fragment arguments, and read in
     * onActivityCreated without a null check.
     */
    public Bundle bundle;
    public MyAppLib app;

    public static ListViewF01 newInstance(Bundle n_bundle) {
        ListViewF01 f = new ListViewF01();
        f.bundle = n_bundle;
        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Builds a fresh row list each time the activity is created, then hands it to a new
        // adapter.
        MyAppLib app = (MyAppLib) getActivity().getApplicationContext();

        List<Person> values = new ArrayList<Person>();
        Person p;

        // Only the exact job_cate value cluster selects the cluster branch; any other value
        // filters by bounds, and a missing job_cate makes compareTo throw.
        if (bundle.getString("job_cate").compareTo("cluster") == 0) {
            Cluster<Person> cluster = app.cluster;
            for (Iterator<Person> it = cluster.getItems().iterator(); it.hasNext(); ) {
                p = it.next();
                values.add(p);
            }
        } else {
            // keep only the persons inside the visible bounds
            for (Iterator<Person> it = app.Collection_Person.iterator(); it.hasNext(); ) {
                p = it.next();
                // Edges count as inside: with left 126.9 and right 127.1, a longitude of exactly
                // 127.1 passes because neither negated comparison is true. Latitude is tested the
                // same way against bottom and top.
                if (!(p.getPosition().longitude < bundle.getDouble("left")) && !(p.getPosition().longitude > bundle.getDouble("right"))) {
                    if (!(p.getPosition().latitude < bundle.getDouble("bottom")) && !(p.getPosition().latitude > bundle.getDouble("top"))) {
                        values.add(p);
                    }
                }
            }
        }

        // The adapter keeps this same list, so its order is the row order that onListItemClick
        // reads back by position.
        MySimpleArrayAdapter adapter = new MySimpleArrayAdapter(getActivity(), values);
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // getListAdapter().getItem(position) is same to input value of values in MySimpleArrayAdapter
        Person p = (Person) getListAdapter().getItem(position);
        try {
            // A missing Cc, Sn or Rn key makes getString throw; the exception is only logged and
            // no activity starts.
            openKygDetail(p.j_data.getString("Cc"), p.j_data.getString("Sn"), p.j_data.getString("Rn"));
        } catch (JSONException e) {
            Log.e("getView", "Error parsing data  --" + e.toString());
        } catch (Exception e) {
            Log.e("getView", "-------------- " + e.toString());
        }
    }

    /**
     * Starts Mother_MultiFrgm in the kyg_detail mode for one row, passing a relative page path
     * built from the three identifiers.
     */
    public void openKygDetail(String Cc, String Sn, String Rn) {
        Intent intent = new Intent(getActivity(), Mother_MultiFrgm.class);

        intent.putExtra("job_cate", "kyg_detail");

        // Cc, Sn and Rn are inserted unescaped, and the query ends with a fixed percent-encoded
        // Rty_Status value.
        String Url =
                "workdir/mobile/m_index.php?" + "MAIN_CATE=mobile&SUB_CATE=mobile_web&Cc=" + Cc
                        + "&Sn=" + Sn + "&Rn=" + Rn + "&Rty_Status=%BA%AF%B0%E6";
        intent.putExtra("title", Url);

        // The same path is sent twice, as the title extra and inside the VOComm under title, with
        // from_wh naming the kyg_detail source.
        VOComm voRow = new VOComm();
        voRow.voHM.put("from_wh", "kyg_detail");
        voRow.voHM.put("title", Url);

        intent.putExtra("myobj", voRow);

        startActivity(intent);
    }

    /**
     * Caches a row's four text views and its icon, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        public TextView tv_1;
        public TextView tv_2;
        public TextView tv_3;
        public TextView tv_4;
        public ImageView image;
    }

    public class MySimpleArrayAdapter extends ArrayAdapter<Person> {
        private final Activity context;
        private final List<Person> values;
        public ImageLoader imageLoader;
        public MyAppLib app;
        /**
         * Groups digits by three with no decimals; used for the EVA and MIN amounts.
         */
        public DecimalFormat formatter = new DecimalFormat("#,###,###");

        public MySimpleArrayAdapter(Activity context, List<Person> values) {
            super(context, R.layout.rowlayout, values);
            this.context = context;
            this.values = values;
            // Taken from the enclosing fragment's activity; getView needs it for
            // libDefine.CourtName.
            this.app = (MyAppLib) getActivity().getApplicationContext();
            this.imageLoader = new ImageLoader(context.getApplicationContext());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // When the list passes a recycled view, its tag already holds a ViewHolder from an
            // earlier inflate.
            View rowView = convertView;
            // no recycled view, so inflate and look up the children once
            if (rowView == null) {
                LayoutInflater inflater = context.getLayoutInflater();
                rowView = inflater.inflate(R.layout.rowlayout, null);
                ViewHolder viewHolder = new ViewHolder();
                viewHolder.tv_1 = (TextView) rowView.findViewById(R.id.tv_1);
                viewHolder.tv_2 = (TextView) rowView.findViewById(R.id.tv_2);
                viewHolder.tv_3 = (TextView) rowView.findViewById(R.id.tv_3);
                viewHolder.tv_4 = (TextView) rowView.findViewById(R.id.tv_4);
                viewHolder.image = (ImageView) rowView.findViewById(R.id.icon);

                rowView.setTag(viewHolder);
            }
            // always retrive from tag
            try {
                // Any exception from here on is caught below, so a row with bad data keeps the
                // text a recycled view already showed, or the layout defaults on a new one.
                JSONObject pOne = values.get(position).j_data;
                ViewHolder holder = (ViewHolder) rowView.getTag();
                String tv_1 = pOne.getString("ADSS");
                holder.tv_1.setText(tv_1);

                // Joins the short case number, Rn in brackets and the court name looked up by Cc,
                // with no space before the court name.
                String tv_2 =
                        Sn_2_Human(pOne.getString("Sn")) + "[" + pOne.getString("Rn") + "]"
                                + app.libDefine.CourtName.get(pOne.getString("Cc"));
                holder.tv_2.setText(tv_2);

                // EVA and MIN must fit in a long, or the row stops here; the pattern groups by
                // three, so "150000000" shows as "150,000,000".
                String tv_3 =
                        Cate_2_Name(pOne.getString("Rc")) + " "
                                + formatter.format(Long.parseLong(pOne.getString("EVA"))) + "/"
                                + formatter.format(Long.parseLong(pOne.getString("MIN")));

                holder.tv_3.setText(tv_3);

                String tv_4 = pOne.getString("AD");
                holder.tv_4.setText(tv_4);

                // thumbnail is loaded lazily
                String fn =
                        "http://files.realty.example/thumbnail/" + pOne.getString("Cc") + "/"
                                + pOne.getString("Sn").substring(0, 4) + "/tn_"
                                + pOne.getString("Cc") + "-" + pOne.getString("Sn") + "-1.jpg";

                // The path uses Cc twice and the first four characters of Sn, so an Sn shorter
                // than four characters throws and the image is not requested.
                imageLoader.DisplayImage(fn, holder.image);
            } catch (JSONException e) {
                Log.e("getView", "Error parsing data  --" + e.toString());
            } catch (Exception e) {
                Log.e("getView", "-------------- " + e.toString());
            }

            // The view is returned even when filling it failed part way.
            return rowView;
        }
    }

    /**
     * Maps a category code to a fixed label by exact string match. Codes 1 to 14, 0 and shop each
     * have a branch, and 0 gives the same label as the fallback for every unknown code.
     */
    public String Cate_2_Name(String r_cata_id) {
        String icon_nm;
        if (r_cata_id.compareTo("1") == 0) {
            icon_nm = "\uC544\uD30C\uD2B8";
        } else if (r_cata_id.compareTo("2") == 0) {
            icon_nm = "\uB2E4\uC138\uB300";
        } else if (r_cata_id.compareTo("3") == 0) {
            icon_nm = "\uB2E4\uAC00\uAD6C";
        } else if (r_cata_id.compareTo("4") == 0) {
            icon_nm = "\uC5F0\uB9BD";
        } else if (r_cata_id.compareTo("5") == 0) {
            icon_nm = "\uC8FC\uD0DD";
        } else if (r_cata_id.compareTo("6") == 0) {
            icon_nm = "\uADFC\uB9B0\uC0DD\uD65C\uC2DC\uC124";
        } else if (r_cata_id.compareTo("7") == 0) {
            icon_nm = "\uADFC\uB9B0\uC0C1\uAC00";
        } else if (r_cata_id.compareTo("8") == 0) {
            icon_nm = "\uADFC\uB9B0\uC2DC\uC124";
        } else if (r_cata_id.compareTo("9") == 0) {
            icon_nm = "\uC544\uD30C\uD2B8\uC0C1\uAC00";
        } else if (r_cata_id.compareTo("10") == 0) {
            icon_nm = "\uC0AC\uBB34\uC2E4";
        } else if (r_cata_id.compareTo("11") == 0) {
            icon_nm = "\uC624\uD53C\uC2A4\uD154";
        } else if (r_cata_id.compareTo("12") == 0) {
            icon_nm = "\uACF5\uC7A5";
        } else if (r_cata_id.compareTo("13") == 0) {
            icon_nm = "\uC219\uBC15\uC2DC\uC124";
        } else if (r_cata_id.compareTo("14") == 0) {
            icon_nm = "\uC784\uC57C";
        } else if (r_cata_id.compareTo("0") == 0) {
            icon_nm = "\uAE30\uD0C0";
        } else if (r_cata_id.compareTo("shop") == 0) {
            icon_nm = "\uC0C1\uAC00";
        } else {
            // others mostly
            icon_nm = "\uAE30\uD0C0";
        }
        return icon_nm;
    }

    public String Sn_2_Human(String sa_num) {
        String str;
        // Keeps the first four characters, then parses characters 8 to 13 as an int, which drops
        // leading zeros: 1234abcd000567 gives 1234-567. An Sn shorter than 14 characters, or a
        // non-digit in that range, throws.
        str = sa_num.substring(0, 4) + "-" + String.valueOf(Integer.parseInt(sa_num.substring(8, 14)));

        return str;
    }

}
