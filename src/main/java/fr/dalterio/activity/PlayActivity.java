/*
 * Runs a darts match between the human and a computer opponent on one screen. The human types a
 * turn score on a digit keypad, and OK hands it with the Match to a MatchThread on a new thread.
 * The Match holds the communication handler, whose message codes lead to the fire methods that
 * refresh points, score lists, sounds and button states. The keypad is locked while the computer
 * plays and reopened with a mask for the game type. The score string, the Match and matchTermine
 * are shared between the click handlers and the fire methods, so createMatch must run before any
 * key is used. When the match ends it is saved through WaitSavingMatch and OK only closes the
 * screen.
 */
package fr.dalterio.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import fr.dalterio.activity.waiting.WaitSavingMatch;
import fr.dalterio.common.Define;
import fr.dalterio.common.HashMapArrayList;
import fr.dalterio.dao.BDD;
import fr.dalterio.exception.MatchException;
import fr.dalterio.model.Match;
import fr.dalterio.model.MatchThread;
import fr.dalterio.model.TypeMatch;

public class PlayActivity extends Activity {

	/**
	 * Created by createMatch and read by every fire method; it is given the communication handler
	 * so it can report progress.
	 */
	private Match match;
	
	/**
	 * Digits typed for the current turn, kept as text so keys can append and cancel can remove;
	 * setScore keeps its value at 180 or less.
	 */
	private String score;
	
	/**
	 * Game number from the intent extras, used both as a 1-based index into TypeMatch.values() and
	 * to pick the keypad mask.
	 */
	private int idTypeMatch;
	
	/**
	 * Set only by fireMatchTerminated; after that onOkButton closes the activity instead of
	 * playing a turn.
	 */
	private boolean matchTermine;
	
	/**
	 * Rebuilt with fresh data on each drawHumanScores call rather than updated in place.
	 */
	private SimpleAdapter saHuman;

	private SimpleAdapter saComputer;
	
	Button _0Button;
	Button _1Button;
	Button _2Button;
	Button _3Button;
	Button _4Button;
	Button _5Button;
	Button _6Button;
	Button _7Button;
	Button _8Button;
	Button _9Button;
	Button _okButton;
	Button _cancelButton;
	
	EditText _editPoints;
	ListView _listViewInformations;
	EditText _editScoreSaisie;
	
	EditText _editPointsComputer;
	ListView _listViewInformationsComputer;
	EditText _editScoreSaisieComputer;
	
	EditText _editScore;
	EditText _editScoreComputer;
	EditText _editComputerName;
	
	private MediaPlayer mediaPlayerDartsHit;
	private MediaPlayer mediaPlayerApplause;
	
	@SuppressLint("HandlerLeak")
	private Handler communication = new Handler(){
    	
		@Override
		public void handleMessage(Message msg) {
    		try {
	    		switch(msg.what)
	    		{
	    			case Define.WHAT_FIRE_HUMAN_POINTS_CHANGED:
	    				fireHumanPointsChanged();
	    				break;
		    		case Define.WHAT_FIRE_SCORE_CHANGED:
						fireScoreChanged();
						break;	
					case Define.WHAT_FIRE_MANCHE_TERMINATED:
						fireMancheTerminated();
						break;
					case Define.WHAT_FIRE_MATCH_TERMINATED:
						fireMatchTerminated();
						break;	
					case Define.WHAT_FIRE_MANCHE_BEGIN:
						fireMancheBegin();
						break;
					case Define.WHAT_FIRE_COMPUTER_POINTS_CHANGED:
						fireComputerPointsChanged();
						break;
					case Define.WHAT_FIRE_COMPUTER_FIRST_DARTS_PLAYED:
						fireComputerFirstDartsPlayed();
						break;
					case Define.WHAT_FIRE_COMPUTER_SECOND_DARTS_PLAYED:
						fireComputerSecondDartsPlayed();
						break;	
					case Define.WHAT_FIRE_COMPUTER_THIRD_DARTS_PLAYED:
						fireComputerThirdDartsPlayed();
						break;
					case Define.WHAT_FIRE_COMPUTER_FOURTH_DARTS_PLAYED:
						fireComputerFourthDartsPlayed();
						break;	
					case Define.WHAT_FIRE_COMPUTER_FIFTH_DARTS_PLAYED:
						fireComputerFifthDartsPlayed();
						break;
					case Define.WHAT_FIRE_COMPUTER_SIXTH_DARTS_PLAYED:
						fireComputerSixthDartsPlayed();
						break;
						
					// Any code outside 1 to 12 is treated as an error report whose text is stored
					// under "ERROR" in the message data. The keypad is given back.
					default:
						String message = msg.getData().getString(Define.ERROR);
						Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
						enableButtons();
						break;
	    		}
			} catch (MatchException e) {
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
    };

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play);
			
		// Each player is created once and reused for every dart or manche, so repeated events
		// restart the same sound.
		mediaPlayerDartsHit = MediaPlayer.create(this, R.raw.dartshit);
		mediaPlayerApplause = MediaPlayer.create(this, R.raw.applause);
		
		// The extras must hold the game number as an Integer; its value is unboxed into
		// idTypeMatch.
		idTypeMatch = (Integer) getIntent().getExtras().getSerializable(Define.GAME_NUMBER);
		setTitle(Define.getTitle(this, idTypeMatch, Define.MENU_PLAY));
		
		///Human PART
		_0Button = (Button)findViewById(R.id._0Button);
		_1Button = (Button)findViewById(R.id._1Button);
		_2Button = (Button)findViewById(R.id._2Button);
		_3Button = (Button)findViewById(R.id._3Button);
		_4Button = (Button)findViewById(R.id._4Button);
		_5Button = (Button)findViewById(R.id._5Button);
		_6Button = (Button)findViewById(R.id._6Button);
		_7Button = (Button)findViewById(R.id._7Button);
		_8Button = (Button)findViewById(R.id._8Button);
		_9Button = (Button)findViewById(R.id._9Button);
		_okButton = (Button)findViewById(R.id.okButton);
		_cancelButton = (Button)findViewById(R.id.cancelButton);
		_editPoints = (EditText)findViewById(R.id.editPoints);
		_listViewInformations = (ListView)findViewById(R.id.listViewInformations);
		_editScoreSaisie = (EditText)findViewById(R.id.editScoreSaisie);
		
		
		///Computer PART
		_editPointsComputer = (EditText)findViewById(R.id.editPointsComputer);
		_listViewInformationsComputer = (ListView)findViewById(R.id.listViewInformationsComputer);
		_editScoreSaisieComputer = (EditText)findViewById(R.id.editScoreSaisieComputer);
		
		_editScore = (EditText)findViewById(R.id.editScore);
		_editScoreComputer = (EditText)findViewById(R.id.editScoreComputer);
		_editComputerName = (EditText)findViewById(R.id.editComputerName);
		
		
		///PART Init
		_listViewInformations.setDivider(new ColorDrawable(getResources().getColor(R.color.white)));
		_listViewInformations.setDividerHeight(1);
		
		_listViewInformationsComputer.setDivider(new ColorDrawable(getResources().getColor(R.color.white)));
		_listViewInformationsComputer.setDividerHeight(1);
		
			
		_0Button.setText("0");
		_0Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				on0Button(v);
			}
		});
		
		_1Button.setText("1");
		_1Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				on1Button(v);
			}
		});
		
		_2Button.setText("2");
		_2Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				on2Button(v);
			}
		});
		
		_3Button.setText("3");
		_3Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				on3Button(v);
			}
		});
		
		_4Button.setText("4");
		_4Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				on4Button(v);
			}
		});
		
		_5Button.setText("5");
		_5Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				on5Button(v);
			}
		});
		
		_6Button.setText("6");
		_6Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				on6Button(v);
			}
		});
		
		_7Button.setText("7");
		_7Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				on7Button(v);
			}
		});
		
		_8Button.setText("8");
		_8Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				on8Button(v);
			}
		});
		
		_9Button.setText("9");
		_9Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				on9Button(v);
			}
		});
		
		// Bad input surfaces only as a toast: an empty entry raises MatchException and a score
		// that cannot be parsed raises NumberFormatException.
		_okButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					onOkButton(v);
				} catch (MatchException e) {
					Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
				} catch (NumberFormatException e) {
					Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
		});
		
		_cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onCancelButton(v);
			}
		});
		
		// If the match cannot be created, the error is shown and the activity stays open with the
		// keypad locked.
		try {
			createMatch();
		} catch (MatchException e) {
			Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			enableButtons(false, false, false, false, false, false, false, false, false, false, false, false);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	public void on0Button(View v){
		setScore(0);
	}
	
	public void on1Button(View v){
		setScore(1);
	}
	
	public void on2Button(View v){
		setScore(2);
	}
	
	public void on3Button(View v){
		setScore(3);
	}
	
	public void on4Button(View v){
		setScore(4);
	}
	
	public void on5Button(View v){
		setScore(5);
	}
	
	public void on6Button(View v){
		setScore(6);
	}
	
	public void on7Button(View v){
		setScore(7);
	}
	
	public void on8Button(View v){
		setScore(8);
	}
	
	public void on9Button(View v){
		setScore(9);
	}
	
	public void onCancelButton(View v){
		// An empty entry is left as it is; otherwise the last digit is dropped, so "18" becomes
		// "1".
		if (score.length() > 0){
			score = score.substring(0, score.length()-1);
			_editScoreSaisie.setText(score);
		}		
	}
	
	
	
	private void createMatch() throws MatchException{
		
		// Game numbers start at 1, so game number 1 maps to the first TypeMatch constant.
		TypeMatch typeMatch = TypeMatch.values()[idTypeMatch-1];
		
		// The database is opened only for these two reads and closed before the match is built.
		BDD bdd = new BDD(this);
		bdd.open();
		
		int nbManchesAJouer = bdd.getParameter(idTypeMatch, BDD.KEY_PARAMETER_MANCHES_A_JOUER);
		
		int computerLevel = bdd.getLevelComputer(typeMatch);
		
		bdd.close();
		
		// The level is added to the name shown in the layout, so a name "Bot" with level 3 is
		// displayed as "Bot (3)".
		String nom = _editComputerName.getText().toString();
		nom += " (" + computerLevel + ")";
		
		_editComputerName.setText(nom);
		
		match = new Match(this, this.communication, typeMatch, nbManchesAJouer, computerLevel);
		
		// The score is cleared before fireMancheBegin, which may leave it untouched when the
		// computer starts.
		score = "";

		matchTermine = false;
		fireMancheBegin();
		
		// The keypad is enabled here whatever fireMancheBegin did.
		enableButtons();
	}
	
	
	
	
	private void setScore(int chiffre){
		// A digit is accepted only if the new value stays at 180 or below, the most one turn can
		// score. For example, "18" plus 0 gives 180 and is kept, while "18" plus 1 gives 181 and
		// is ignored.
		String newScore = score + chiffre;
		if (Integer.parseInt(newScore) <= 180){
			score = newScore;
			_editScoreSaisie.setText(score);
		}		
	}

	/**
	 * Before the match ends, an empty entry raises MatchException. Otherwise the keypad is locked
	 * and the score is played by MatchThread on a new thread, and results come back through the
	 * communication handler.
	 * Once matchTermine is set, this button only closes the activity.
	 */
	public void onOkButton(View v) throws MatchException, NumberFormatException{
			
		if (matchTermine == false){
			
			if (score.equals("") == true){
				throw new MatchException(getString(R.string.errorSaisieObligatoire));
			}
			
			int iScore = Integer.parseInt(score);
			
			// Every key, OK included, is locked so that no second turn can start while the thread
			// plays this one.
			enableButtons(false, false, false, false, false, false, false, false, false, false, false, false);
			MatchThread thread = new MatchThread(match, iScore);
			new Thread(thread).start();
		}
		else{
			finish();
		}				
	}
	
	
	private void enableButtons(boolean _0button, boolean _1button, boolean _2button, boolean _3button, boolean _4button,
			boolean _5button, boolean _6button, boolean _7button, boolean _8button, boolean _9button,
			boolean _okbutton, boolean _cancelbutton){
		_0Button.setEnabled(_0button);
		_1Button.setEnabled(_1button);
		_2Button.setEnabled(_2button);
		_3Button.setEnabled(_3button);
		_4Button.setEnabled(_4button);
		_5Button.setEnabled(_5button);
		_6Button.setEnabled(_6button);
		_7Button.setEnabled(_7button);
		_8Button.setEnabled(_8button);
		_9Button.setEnabled(_9button);
		_cancelButton.setEnabled(_cancelbutton);
		_okButton.setEnabled(_okbutton);
	}
	
	/**
	 * Sets the keypad mask for the game type. 501, capital and count-up enable every key.
	 * Double-around enables digits 0 to 3 only. Finish disables 1, 7, 8 and 9. Any other game
	 * number leaves the buttons as they were.
	 */
	private void enableButtons(){
		if (idTypeMatch == TypeMatch.TYPE_501.getIdTypeMatch()){
			enableButtons(true, true, true, true, true, true, true, true, true, true, true, true);
		}
		else if (idTypeMatch == TypeMatch.TYPE_CAPITAL.getIdTypeMatch()){
			enableButtons(true, true, true, true, true, true, true, true, true, true, true, true);
		}
		else if (idTypeMatch == TypeMatch.TYPE_COUNTUP.getIdTypeMatch()){
			enableButtons(true, true, true, true, true, true, true, true, true, true, true, true);
		}
		else if (idTypeMatch == TypeMatch.TYPE_DOUBLEAROUND.getIdTypeMatch()){
			enableButtons(true, true, true, true, false, false, false, false, false, false, true, true);
		}
		else if (idTypeMatch == TypeMatch.TYPE_FINISH.getIdTypeMatch()){
			enableButtons(true, false, true, true, true, true, true, false, false, false, true, true);
		}
	}
	
	
	private void fireHumanPointsChanged(){
		// Called once the human's turn is counted: the points are shown, the last computer darts
		// are cleared, and the keypad stays locked while the computer plays.
		_editPoints.setText(String.valueOf(match.getHumanPoints()));
		
		_editScoreSaisieComputer.setText("");
		
		drawHumanScores();
		
		enableButtons(false, false, false, false, false, false, false, false, false, false, false, false);
	}
	
	
	private void drawHumanScores(){
		// buildData fills the two columns and returns the row to bring into view.
		HashMapArrayList alist = new HashMapArrayList(new String[]{"Col1", "Col2"});
		int position = match.buildData(alist);
		
		saHuman = new SimpleAdapter(this, alist, R.layout.listview_2columns, new String[] { "Col1","Col2" }, new int[] { R.id.col1, R.id.col2 } );
        _listViewInformations.setAdapter(saHuman);
        
        ensureVisible(_listViewInformations, position);
	}
	
	private void fireComputerPointsChanged(){
		// The computer's turn is over, so the typed score is cleared and the keypad reopens with
		// the mask for the game type.
		_editPointsComputer.setText(String.valueOf(match.getComputerPoints()));
		
		score = "";
		_editScoreSaisie.setText(score);
		
		drawComputerScores();
		
		enableButtons();		
	}
	
	
	private void drawComputerScores(){
		HashMapArrayList alist = new HashMapArrayList(new String[]{"Col1", "Col2"});
		// Same layout and column keys as the human list, filled from the computer's data.
		int position = match.buildDataComputer(alist);
		
		saComputer = new SimpleAdapter(this, alist, R.layout.listview_2columns, new String[] { "Col1","Col2" }, new int[] { R.id.col1, R.id.col2 } );
        _listViewInformationsComputer.setAdapter(saComputer);
        
        ensureVisible(_listViewInformationsComputer, position);
	}
	
	/**
	 * Scrolls the list only when the row is at or past either visible edge, and puts it near the
	 * middle of the visible range. For example, with rows 10 to 20 visible, row 25 gives (20-10)/2
	 * = 5 and selection 25-5 = 20. Row 0 with rows 0 to 6 visible gives 0-3 = -3, clamped to 0.
	 * Row 3 in the same range is left alone.
	 */
	public static void ensureVisible(ListView listView, int position)
	{
	  // check preconditions
	  if (listView != null || position >= 0){
	   
		  int firstVisiblePos = listView.getFirstVisiblePosition();
		  int lastVisiblePos = listView.getLastVisiblePosition();

		  if (position < firstVisiblePos + 1 || position > lastVisiblePos - 1){

			  // scroll so that our child is centered within the current viewable range
			  int offset = lastVisiblePos - firstVisiblePos;
			  offset /= 2;
			  offset = position - offset;
			  if (offset < 0){
				  offset = 0;
			  }
			  listView.setSelection(offset);
		  } 	  
	  }	  
	}

	private void fireScoreChanged(){
		// Shows the manches won so far by each side, read from the match score.
		_editScore.setText(String.valueOf(match.getScoreMatch().getHumanScore()));
		_editScoreComputer.setText(String.valueOf(match.getScoreMatch().getComputerScore()));
	}
	
	/**
	 * Only a 501 manche won by the human asks how many darts were used. Other game types always
	 * record 3. In 501, a manche the human did not win records nothing here. The keypad is locked
	 * until the human's next turn.
	 */
	private void fireMancheTerminated(){
		
		playApplause();
		enableButtons(false, false, false, false, false, false, false, false, false, false, false, false);
		
		if (idTypeMatch == TypeMatch.TYPE_501.getIdTypeMatch()){
			if (match.isHumanVainqueurManche()){
				// The points of the human's last turn are the finishing score, and they decide
				// which dart counts can be offered.
				int points = match.getHumanLastPoints();
				
				showHowManyDartsPlay(points);
			}
			
		}
		else{
			match.setHumanDartsPlayedToFinish(3);
		}
		
	}
	
	/**
	 * Affiche la boite de dialogue permettant de savoir en combien de fleches un finish a été effectué
	 * @param points
	 */
	private void showHowManyDartsPlay(int points){
		final CharSequence[] items = howManyDarts(points);
		
		// A null array means only three darts are possible, so 3 is recorded without asking.
		if (items == null){
			match.setHumanDartsPlayedToFinish(3);
		}
		else{
		
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    builder.setTitle(R.string.how_many_darts);
		    // The dialog does not block; the count is recorded only when an item is picked, and
		    // the chosen label is parsed back to a number.
		    builder.setItems(items, new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int item) {
		        	match.setHumanDartsPlayedToFinish(Integer.parseInt(items[item].toString()));
		        }
		    });
		    
		    builder.show();
		}
	}
	
	/**
	 * Tableau contenant les nombres de fleches possibles pour le finish, ou null si seules 3 sont possibles
	 * @param points
	 * @return
	 */
	private CharSequence[] howManyDarts(int points){
		CharSequence[] items1 = {"1", "2", "3"};
		CharSequence[] items2 = {"2", "3"};
		
		// Scores of 99 or more need three darts except 100, 101, 104, 107 and 110, which may take
		// two. For example, 120 gives null and 101 gives {2, 3}.
		if (points >= 99 && (points != 100 && points != 101 && points != 104 && points != 107 && points != 110)){
			items2 = null;
		}
		else if ((points <= 40 || points == 50) && points % 2 != 1){
			items2 = items1;
		}
		
		return items2;
	}
	
	private void fireMatchTerminated(){
		// The save is started before the keys change; only OK stays enabled and is relabelled to
		// quit.
		new WaitSavingMatch(this, match).execute();
		enableButtons(false, false, false, false, false, false, false, false, false, false, true, false);
		
		_okButton.setText(getString(R.string.quit));
		
		matchTermine = true;
	}
	
	
	
	/**
	 * The entry is reset and keys enabled only when the human starts. When the computer starts,
	 * the keypad stays locked until fireComputerPointsChanged.
	 */
	private void fireMancheBegin(){
		// Both points totals and both manche scores are refreshed for the new manche.
		_editPoints.setText(String.valueOf(match.getHumanPoints()));
		_editPointsComputer.setText(String.valueOf(match.getComputerPoints()));
		
		_editScore.setText(String.valueOf(match.getScoreMatch().getHumanScore()));
		_editScoreComputer.setText(String.valueOf(match.getScoreMatch().getComputerScore()));
		
		if (match.isHumanStarter()){
			score = "";
			_editScoreSaisie.setText(score);
			enableButtons();
		}
		
        // Both lists are redrawn so they show the data for the new manche.
        drawHumanScores();
        drawComputerScores();		
	}
	
	
	private void fireComputerFirstDartsPlayed() throws MatchException{
		// The first dart replaces the text, which clears the darts of the computer's previous
		// turn.
		_editScoreSaisieComputer.setText(String.valueOf(match.getComputerFirstDartsPlayed().getRepresentation()));
		
		playHitBoardSound();
	}
	
	private void fireComputerSecondDartsPlayed() throws MatchException{
		String text = _editScoreSaisieComputer.getText().toString();
		// Later darts are appended after a space, so after three darts the field shows three
		// entries.
		text = text + " " + String.valueOf(match.getComputerSecondDartsPlayed().getRepresentation());
		_editScoreSaisieComputer.setText(text);
		
		playHitBoardSound();
	}
	
	private void fireComputerThirdDartsPlayed() throws MatchException{
		String text = _editScoreSaisieComputer.getText().toString();
		// Appended after the second dart with a space separator.
		text = text + " " + String.valueOf(match.getComputerThirdDartsPlayed().getRepresentation());
		_editScoreSaisieComputer.setText(text);
		
		playHitBoardSound();
	}
	
	private void fireComputerFourthDartsPlayed() throws MatchException{
		String text = _editScoreSaisieComputer.getText().toString();
		// Appended in the same way; the computer may report up to six darts.
		text = text + " " + String.valueOf(match.getComputerFourthDartsPlayed().getRepresentation());
		_editScoreSaisieComputer.setText(text);
		
		playHitBoardSound();
	}
	
	private void fireComputerFifthDartsPlayed() throws MatchException{
		String text = _editScoreSaisieComputer.getText().toString();
		// Appended after the fourth dart with a space separator.
		text = text + " " + String.valueOf(match.getComputerFifthDartsPlayed().getRepresentation());
		_editScoreSaisieComputer.setText(text);
		
		playHitBoardSound();
	}
	
	private void fireComputerSixthDartsPlayed() throws MatchException{
		String text = _editScoreSaisieComputer.getText().toString();
		// Last of the six dart messages; the text is appended like the others.
		text = text + " " + String.valueOf(match.getComputerSixthDartsPlayed().getRepresentation());
		_editScoreSaisieComputer.setText(text);
		
		playHitBoardSound();
	}
	
	private void playHitBoardSound(){
		// Uses the player created in onCreate, shared by all six dart messages.
		mediaPlayerDartsHit.start();
	}
	
	private void playApplause(){
		// Played for every manche end, whoever won it.
		mediaPlayerApplause.start();
	}
}
