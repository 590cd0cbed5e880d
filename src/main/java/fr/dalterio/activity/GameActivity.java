/*
 * Shows a four-row menu of play, statistics, help and parameters for one game type, and opens the
 * screen the user picks. onCreate reads the game type id from the launching intent into
 * idTypeMatch, builds the rows in a HashMapArrayList and binds them to the ListView through a
 * SimpleAdapter. A tap turns the zero-based row position into a one-based choice. startActivity
 * then passes that choice's target class, with a Bundle carrying the same id, to a
 * WaitLoadingActivity and executes it.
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

public class GameActivity extends Activity
{   
    private ListView listView;
    private static final String KEY_TITLE = "titre";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_IMG = "img";
    private int idTypeMatch;
    
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        
        // The launching intent must carry an Integer under Define.GAME_NUMBER; if the extras or
        // that key are absent, this line throws, because the null result is unboxed into an int.
        idTypeMatch = (Integer) getIntent().getExtras().getSerializable(Define.GAME_NUMBER);
        setTitle(Define.getTitle(this, idTypeMatch, Define.MENU_GAME));
        
        listView = (ListView) findViewById(R.id.gamelistview);
        // Every addRow below gives its values in the same order as these keys: title, description,
        // image.
        HashMapArrayList listItem = new HashMapArrayList(new String[]{KEY_TITLE, KEY_DESCRIPTION, KEY_IMG});

        // The image column holds the drawable resource id as a string, which SimpleAdapter binds
        // to an ImageView as a resource id. The row order here must match the choice numbers
        // tested in startActivity.
        listItem.addRow(new String[]{getString(R.string.titleButtonPlay), getString(R.string.descButtonPlay), String.valueOf(R.drawable.playimage)});
        listItem.addRow(new String[]{getString(R.string.titleButtonStats), getString(R.string.descButtonStats), String.valueOf(R.drawable.statsimage)});
        listItem.addRow(new String[]{getString(R.string.titleButtonHelp), getString(R.string.descButtonHelp), String.valueOf(R.drawable.helpimage)});
        listItem.addRow(new String[]{getString(R.string.titleButtonParam), getString(R.string.descButtonParam), String.valueOf(R.drawable.parameterimage)});

      // The from-keys and to-ids pair by position: img goes to R.id.img, titre to R.id.titre and
      // description to R.id.description.
      SimpleAdapter mSchedule = new SimpleAdapter(this.getBaseContext(), listItem, R.layout.listview_layout,
                        new String[] {KEY_IMG, KEY_TITLE, KEY_DESCRIPTION}, new int[] {R.id.img, R.id.titre, R.id.description});

        listView.setAdapter(mSchedule);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Position is zero-based, so the third row (position 2) gives choice 3 and opens
                // HelpActivity.
                GameActivity.this.startActivity(v, position+1);
            }        
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        // Returning false means no options menu is shown.
        return false;
    }
    
    /**
     * A choice outside 1 to 4 starts nothing.
     */
    private void startActivity(View v, int choice)
    {        
        Bundle bundle = new Bundle();
        // The same id is forwarded under the same key that each target screen reads in its own
        // onCreate.
        bundle.putSerializable(Define.GAME_NUMBER, idTypeMatch);
        if (choice == 1)
        {
            new WaitLoadingActivity(this, v, bundle, PlayActivity.class).execute();
        }
        else if (choice == 2)
        {
            new WaitLoadingActivity(this, v, bundle, StatsActivity.class).execute();
        }
        else if (choice == 3)
        {
            new WaitLoadingActivity(this, v, bundle, HelpActivity.class).execute();
        }
        else if (choice == 4)
        {
            new WaitLoadingActivity(this, v, bundle, ParametersActivity.class).execute();
        }
    }
}
