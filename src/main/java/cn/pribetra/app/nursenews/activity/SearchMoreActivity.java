/*
 * Only titles its window 搜索 (search); it sets no content view.
 */
package cn.pribetra.app.nursenews.activity;

import android.app.Activity;
import android.os.Bundle;

public class SearchMoreActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("搜索");
    }
}
