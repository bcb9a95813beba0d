/*
 * Brand picker screen. onCreate binds the views, wires the list, side bar and confirm button, then
 * posts an empty request to listBrandUrl with CarBrandHandler as its callback. parseBrandResponse
 * turns each brand into a Triple of ID, name and index letter, sorts with PinyinComparator and
 * refreshes the adapter, which shares the brands list with this activity.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.adapter.SortListAdapter;
import aima.myapplication.com.carbaobiao.api.ApiUrls;
import aima.myapplication.com.carbaobiao.model.Triple;
import aima.myapplication.com.carbaobiao.utils.PinyinComparator;
import aima.myapplication.com.carbaobiao.utils.SideBar;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import net.sourceforge.pinyin4j.PinyinHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * The brand list from the server, sorted and grouped by the first letter of each name; the chosen
 * brand goes back as "name" and "ID".
 */
public class SortListActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.listview)
    ListView listView;
    @Bind(R.id.filter_edit)
    EditText filterEdit;
    @Bind(R.id.sidebar)
    SideBar sideBar;

    SortListAdapter brandAdapter;
    String keyword = "";
    /**
     * The same list instance is handed to the adapter in onCreate, and parseBrandResponse clears
     * and refills it in place instead of replacing it.
     */
    private final List<Triple> brands = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sortlist);
        ButterKnife.bind(this);
        mTitle.setText("选择品牌");
        brandAdapter = new SortListAdapter(this, brands);
        listView.setAdapter(brandAdapter);
        listView.setOnItemClickListener(new SortItemClickListener(this));
        sideBar.setResultListener(new SideBarListener(this));
        findViewById(R.id.confirm).setOnClickListener(new SortConfirmClickListener(this));
        new AsyncHttpClient().post(ApiUrls.listBrandUrl, new RequestParams(), new CarBrandHandler(this));
    }

    void parseBrandResponse(String content) {
        try {
            JSONObject json = new JSONObject(content);
            // Any result other than "1" returns before brands.clear, so a refused response leaves
            // the previous brands showing.
            if (!json.getString("result").equals("1")) {
                return;
            }
            JSONArray list = json.getJSONArray("varList");
            brands.clear();
            for (int i = 0; i < list.length(); i++) {
                Triple brand = new Triple();
                brand.setFirst(list.getJSONObject(i).getString("BRAND_ID"));
                brand.setSecond(list.getJSONObject(i).getString("BRAND_NAME"));
                // The Triple holds first = BRAND_ID, second = BRAND_NAME and third = the index
                // letter from firstLetter.
                brand.setThird(firstLetter(brand.getSecond()));
                brands.add(brand);
            }
            Collections.sort(brands, new PinyinComparator());
            brandAdapter.updateList(brands);
        } catch (Exception e) {
            // An exception, such as a missing key in one entry, stops the loop. brands then keeps
            // the entries read so far, unsorted, and updateList is skipped.
            e.printStackTrace();
        }
    }

    /**
     * The upper-case first letter of a name's pinyin, or "#" when it starts with no letter.
     */
    private static String firstLetter(String name) {
        // An empty name is handled as '#', which has no pinyin and fails the letter test, so it
        // gives "#". A null name throws, and parseBrandResponse's catch absorbs that.
        char first = name.isEmpty() ? '#' : name.charAt(0);
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        // For a Chinese character the first listed reading is used, so "ai4" gives "a". For other
        // characters pinyin4j returns null, and the character itself is used.
        String letter = pinyin != null && pinyin.length > 0 ? pinyin[0].substring(0, 1) : String.valueOf(first);
        letter = letter.toUpperCase();
        // Upper-casing first lets Latin initials pass, so "yadea" gives "Y". Digits and symbols
        // such as "3" fail the single-letter match and become "#".
        return letter.matches("[A-Z]") ? letter : "#";
    }

    void leftfish() {
        finish();
    }
}
