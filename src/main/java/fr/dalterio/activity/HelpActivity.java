/*
 * Shows the help text for the game type whose id arrives in the intent under Define.GAME_NUMBER.
 * onCreate sets the title, then getHelp picks a string resource by comparing that id with each
 * TypeMatch's id in turn.
 */
package fr.dalterio.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import fr.dalterio.common.Define;
import fr.dalterio.model.TypeMatch;

public class HelpActivity extends Activity
{
    private TextView _helpView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        
        // Throws if the intent has no extras or no value under this key, since the null result
        // would be unboxed.
        int idTypeMatch = (Integer) getIntent().getExtras().getSerializable(Define.GAME_NUMBER);
        setTitle(Define.getTitle(this, idTypeMatch, Define.MENU_AIDE));
        
        _helpView = (TextView) findViewById(R.id.help_view);
        
        _helpView.setText(getHelp(idTypeMatch));        
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        return false;
    }
    
    /**
     * The first TypeMatch whose id equals idTypeMatch decides the text. An id matching none of the
     * five types keeps the literal fallback "Inconnu".
     */
    private String getHelp(int idTypeMatch)
    {
        String help = "Inconnu";
        
        if (idTypeMatch == TypeMatch.TYPE_501.getIdTypeMatch())
        {
            help = getString(R.string.descHelp501);
        }
        else if (idTypeMatch == TypeMatch.TYPE_COUNTUP.getIdTypeMatch())
        {
            help = getString(R.string.descHelpCountup); 
        }
        else if (idTypeMatch == TypeMatch.TYPE_DOUBLEAROUND.getIdTypeMatch())
        {
            help = getString(R.string.descHelpDoublearound); 
        }
        else if (idTypeMatch == TypeMatch.TYPE_FINISH.getIdTypeMatch())
        {
            help = getString(R.string.descHelpFinish);
        }
        else if (idTypeMatch == TypeMatch.TYPE_CAPITAL.getIdTypeMatch())
        {
            help = getString(R.string.descHelpCapital);
        }
        return help;        
    }
}
