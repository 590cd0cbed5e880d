/*
 * Home screen listing five game types, each row with a title, a description and the launcher icon.
 * A tap turns the row's zero-based position into position+1 and sends it as the game type id under
 * Define.GAME_NUMBER to GameActivity, through a WaitLoadingActivity that is executed. The row
 * order is what assigns the ids, so reordering or inserting rows changes the id each game sends.
 * The screens reached from GameActivity then read this id back from the same key.
 */
package fr.dalterio.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import fr.dalterio.activity.waiting.WaitLoadingActivity;
import fr.dalterio.common.Define;
import fr.dalterio.common.HashMapArrayList;

public class MainActivity extends Activity
{
    private ListView listView;
    private static final String KEY_TITLE = "titre";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_IMG = "img";
    
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        listView = (ListView) findViewById(R.id.mainlistview);
        // Each addRow array below lists its values in the same order as these keys: title,
        // description, image.
        HashMapArrayList alist = new HashMapArrayList(new String[]{KEY_TITLE, KEY_DESCRIPTION, KEY_IMG});

        // The drawable id is stored as a string; SimpleAdapter binds it to the ImageView as a
        // resource id.
        alist.addRow(new String[]{getString(R.string.title501), getString(R.string.descTitle501), String.valueOf(R.drawable.ic_launcher)});
        alist.addRow(new String[]{getString(R.string.titleCountup), getString(R.string.descTitleCountup), String.valueOf(R.drawable.ic_launcher)});
        alist.addRow(new String[]{getString(R.string.titleDoublearound), getString(R.string.descTitleDoublearound), String.valueOf(R.drawable.ic_launcher)});
        alist.addRow(new String[]{getString(R.string.titleFinish), getString(R.string.descTitleFinish), String.valueOf(R.drawable.ic_launcher)});
        alist.addRow(new String[]{getString(R.string.titleCapital), getString(R.string.descTitleCapital), String.valueOf(R.drawable.ic_launcher)});

      // Keys and view ids pair by position: img to R.id.img, titre to R.id.titre and description
      // to R.id.description.
      SimpleAdapter mSchedule = new SimpleAdapter(this.getBaseContext(), alist, R.layout.listview_layout,
                        new String[] {KEY_IMG, KEY_TITLE, KEY_DESCRIPTION}, new int[] {R.id.img, R.id.titre, R.id.description});

        listView.setAdapter(mSchedule);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The first row (position 0) sends id 1, and the fifth row (position 4) sends id
                // 5.
                MainActivity.this.startGameActivity(v, position+1);
            }        
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        return false;
    }
    
    /**
     * A new Bundle is built for each tap, holding only the game type id for GameActivity to read.
     */
    private void startGameActivity(View v, int idTypeMatch)
    {        
        Bundle bundle = new Bundle();
        bundle.putSerializable(Define.GAME_NUMBER, idTypeMatch);
        new WaitLoadingActivity(MainActivity.this, v, bundle, GameActivity.class).execute();
    }
}
