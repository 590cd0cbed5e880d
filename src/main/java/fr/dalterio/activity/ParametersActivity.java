/*
 * Shows and edits the BDD.KEY_PARAMETER_MANCHES_A_JOUER value stored for one game type. onCreate
 * opens a BDD, reads the value, closes the BDD and puts the number on a button. Tapping the button
 * opens a dialog listing 1 to 10. Choosing an entry opens a fresh BDD, writes the number, closes
 * it and updates the button text.
 */
package fr.dalterio.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import fr.dalterio.common.Define;
import fr.dalterio.dao.BDD;
import fr.dalterio.exception.MatchException;

public class ParametersActivity extends Activity
{
    private Button spinnerManches;
    private int idTypeMatch;

    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parameters);
        
        // Throws if the intent lacks extras or this key, because the null result is unboxed.
        idTypeMatch = (Integer) getIntent().getExtras().getSerializable(Define.GAME_NUMBER);
        setTitle(Define.getTitle(this, idTypeMatch, Define.MENU_PARAMETRES));
        
        BDD bdd = new BDD(this);
        bdd.open();
        // Stays -1 when getParameter throws, so the button then reads "-1" after the error toast.
        int manches_selected = -1;
        try
        {
            // The same parameter key is read here and written in the dialog.
            manches_selected = bdd.getParameter(idTypeMatch, BDD.KEY_PARAMETER_MANCHES_A_JOUER);
        }
        catch (MatchException e)
        {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
        finally
        {
            // Closing in finally releases the BDD whether the read succeeded or threw.
            bdd.close();
        }
        
        // A Button stands in as the picker; its text mirrors the stored value.
        spinnerManches = (Button) findViewById(R.id.spinnerManches);
        spinnerManches.setText(String.valueOf(manches_selected));
        spinnerManches.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) 
            {
                showListeChoixManches(v);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        return false;
    }
    
    protected void showListeChoixManches(View v) 
    { 
        // The entry at index item has the value item+1. For example, tapping "7" gives index 6,
        // and parseInt turns it into 7.
        final CharSequence[] items = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" };
        new AlertDialog.Builder(this)
        .setTitle(R.string.manches_title)
        .setItems(items, new DialogInterface.OnClickListener() 
        {
            public void onClick(DialogInterface dialog, int item)
            {
                // Each selection opens its own BDD on the application context and closes it in the
                // finally block below.
                BDD bdd = new BDD(getApplicationContext());
                bdd.open();
                try
                {
                    bdd.setParameter(idTypeMatch, BDD.KEY_PARAMETER_MANCHES_A_JOUER, Integer.parseInt(items[item].toString()));
                }
                catch (NumberFormatException e)
                {
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
                catch (MatchException e)
                {
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
                finally
                {
                    bdd.close();
                }
                
                // Runs after the finally block whether or not the write succeeded.
                spinnerManches.setText(items[item]);
            }
        }).show();
    }
}
