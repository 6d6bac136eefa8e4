/*
 * Shows the word pairs of one vocabulary category from the local SQLite database and lets the user
 * add and remove their own pairs. onCreate reads the category from the launching intent, then
 * loadDatabaseWords draws one row per pair through createRow, which records each row's container
 * in G_WORDMAP keyed by the first-language word. Adding goes through dialogAddWords and
 * SQL_addWords, which inserts only when the word is new to the category, then hands the pair to an
 * UploadHelper. Removing lists the user-created words with checkboxes and, on confirm, deletes the
 * ticked ones from the database and, through G_WORDMAP, from the screen. Each database helper
 * opens and closes its own connection.
 */
package com.zendenia.frenchenglishvocablists;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.internal.AdController;

import java.util.ArrayList;
import java.util.HashMap;

public class DictionaryActivity extends Activity 
{
	/**
	 * Database name passed to openOrCreateDatabase by every helper; G_TABLE is used for insert and
	 * delete, while the raw queries name the translations table directly.
	 */
	String G_DATABASE = "main_db"; 	
	String G_TABLE = "translations"; 	
	
	/**
	 * Category shown in the heading and bound into every query; it is null until onCreate reads it
	 * from the intent.
	 */
	String G_CATEGORY;
	
	/**
	 * Maps a first-language word to the block createRow built for it; a later row with the same
	 * word overwrites the earlier entry.
	 */
	HashMap<String,ViewGroup> G_WORDMAP = new HashMap<String,ViewGroup>();	
	
	/**
	 * Same object as this, set in onCreate; used as the Context for dialogs, new views and
	 * database opens.
	 */
	Activity mainact;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dictionary_layout);
		
		LinearLayout ffb = (LinearLayout) findViewById(R.id.firstflagblock);
		// Weight 0.5 gives the first flag block half the row width, with a 5-pixel right margin as
		// the gap.
		LinearLayout.LayoutParams fp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5F);
		fp.setMargins(0, 0, 5, 0);
		ffb.setLayoutParams(fp);
		
		mainact = this;
	
		// The ad is created and its loading started before the buttons are bound and the words are
		// read.
		ad = new AdController(DictionaryActivity.this, "YOUR_AD_SECTION_ID");
		ad.loadAd();


		
		bindButtons();
		
		// Must run before loadDatabaseWords, because every query binds G_CATEGORY.
		G_CATEGORY = getIntent().getStringExtra("com.example.frenchvocablists.category_heading");
		
		TextView cat_head = (TextView) findViewById(R.id.cat_heading);
		cat_head.setText(G_CATEGORY);
		
		loadDatabaseWords();
		
	}
	private AdController ad;
	
	/**
	 * Appends one pair to translation_container as a vertical block holding a row of two white
	 * cells and a 1-pixel grey divider below it; G_WORDMAP stores the vertical block, so removing
	 * it drops the text and the divider together.
	 */
	public void createRow(String left_string, String right_string)
	{
		
        LinearLayout parent_cont = (LinearLayout) findViewById(R.id.translation_container);
		LinearLayout vl = new LinearLayout(this);
		vl.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		vl.setOrientation(LinearLayout.VERTICAL);
		parent_cont.addView(vl);
		
			LinearLayout hll = new LinearLayout(this);
			hll.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));		
			hll.setOrientation(LinearLayout.HORIZONTAL);
			vl.addView(hll);
			
				// Both cells get weight 0.5 so they split the row evenly; the left cell's 5-pixel
				// right margin separates them.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT, 0.5F);
		            LinearLayout lll = new LinearLayout(this);
		            lp.setMargins(0, 0, 5, 0);
		            lll.setLayoutParams(lp);
		            lll.setPadding(3,0,3,0);
		            lll.setOrientation(LinearLayout.VERTICAL);
		            lll.setBackgroundColor(getResources().getColor(R.color.white));
		            hll.addView(lll);
		        
		        
		            LinearLayout rll = new LinearLayout(this); //rll
		            LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT, 0.5F);
		            rll.setLayoutParams(rp);
		            rll.setPadding(3,0,3,0);
		            rll.setOrientation(LinearLayout.VERTICAL);
		            rll.setBackgroundColor(getResources().getColor(R.color.white));
		            hll.addView(rll);	            
		            
		            
		            TextView ltv = new TextView(this); //left
		            ltv.setText(left_string);
		            ltv.setTextColor(getResources().getColor(R.color.darkgrey));
		            ltv.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
		            lll.addView(ltv);
		            
		           
		            
		            TextView rtv = new TextView(this); //right
		            rtv.setText(right_string);
		            rtv.setTextColor(getResources().getColor(R.color.darkgrey));
		            rtv.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
		            rll.addView(rtv);		
		            
		        LinearLayout hl = new LinearLayout(this); //horizontal divider line
		        hl.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1));
		        hl.setBackgroundColor(getResources().getColor(R.color.lightgrey));
		        vl.addView(hl);
		        
		        G_WORDMAP.put(left_string, vl);
		        //map the keys so the correct views can be removed from the UI when an item is deleted.
		        
	}

	
	/**
	 * Adds one word line with a checkbox and a dark 1-pixel divider to _parent; _rownum is the
	 * word's index in both _tickarray and the caller's word list, and its slot must already exist
	 * in _tickarray before the box is clicked.
	 */
	public void createDeleteRow(final ViewGroup _parent, String _word, final Integer _rownum,
								final ArrayList<Integer> _tickarray)
	{
		
		LinearLayout hll = new LinearLayout(mainact);
		hll.setOrientation(LinearLayout.HORIZONTAL);
		hll.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		hll.setLayoutParams(mlp);
		_parent.addView(hll);
		
		
		// The weight-1 wrapper takes all leftover width, pushing the checkbox to the right edge.
		LinearLayout ll_pusher = new LinearLayout(mainact);
		ll_pusher.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams mlp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0F);
		ll_pusher.setLayoutParams(mlp2);
		hll.addView(ll_pusher);
		
			TextView tv = new TextView(mainact);
			tv.setText(_word);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			ll_pusher.addView(tv);
			

		CheckBox cb = new CheckBox(mainact);
		hll.addView(cb);


		LinearLayout hline = new LinearLayout(mainact);
		hline.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1));
		hline.setBackgroundColor(getResources().getColor(R.color.almostblack));
		_parent.addView(hline);
		
		cb.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) // for checkbox
			{
				// Flips the slot between 0 and 1 on each click, so 0 becomes 1 and a second click
				// returns it to 0; it counts clicks rather than reading the box's checked state.
				int i = _tickarray.get(_rownum); 
				i = 1 - i;
				_tickarray.set(_rownum, i);

				
			}
		});

	}	
	
	
	
	
	
	
	
	/**
	 * Draws every pair of the current category, built-in and user-created, in cursor order; an
	 * empty result draws nothing, since an empty cursor reports isAfterLast right after
	 * moveToFirst.
	 */
	public void loadDatabaseWords()
	{
		
		SQLiteDatabase db = mainact.openOrCreateDatabase(G_DATABASE, SQLiteDatabase.OPEN_READWRITE, null);
		String query = "SELECT language_main, language_second FROM translations WHERE category=?" ;
		Cursor c = db.rawQuery(query, new String[]{G_CATEGORY});
		c.moveToFirst();
		
		while (!c.isAfterLast())
		{
			createRow(c.getString(0),
					c.getString(1));
			c.moveToNext();
		}
		c.close();
		db.close();
		
	}
	
	/**
	 * The add block opens a blank add dialog with no already-exists message; the remove block
	 * opens the removal dialog.
	 */
	public void bindButtons()
	{
		LinearLayout addwords_button = (LinearLayout) findViewById(R.id.addwords_button);
		addwords_button.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				dialogAddWords(false, "");
					
			}
				
		});
		
		LinearLayout remove_button = (LinearLayout) findViewById(R.id.removewords_button);
		remove_button.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
					dialogRemove();					
			}
					
		});			
	}
	
	/**
	 * Builds the removal dialog over user-created words only; tickarray and user_words are filled
	 * in step, so index i names the same word in both.
	 */
	public void dialogRemove()
	{

		final ArrayList<Integer> tickarray = new ArrayList<Integer>(); //tick state of each row, 1 = ticked
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mainact);
		String strres = getResources().getString(R.string.remove_words);	
		builder.setTitle(strres);

		LayoutInflater factory = LayoutInflater.from(this);
		final View inflator = factory.inflate(R.layout.dialog_searchreturn, null);
		builder.setView(inflator);
		final LinearLayout ll = (LinearLayout) inflator.findViewById(R.id.searchresult_scrollview);
		
		final ArrayList<String> user_words = SQL_returnUserWords(); // (AND created_by_user = true)
		
		for (int row = 0; row < user_words.size(); row++)
		{
			//End up with as many zeros as user_words in this array:-
			tickarray.add(0); //defaults all rows to zero
			createDeleteRow(ll, user_words.get(row), row, tickarray);
		}
		
		// With no user words the dialog shows a message instead of rows and offers only Cancel,
		// since the Delete button is skipped.
		boolean nowords = false;
		if (user_words.size() == 0)
		{
			strres = getResources().getString(R.string.you_have_not_added_any_words);
			builder.setMessage(strres);
			nowords = true;
		}
		
		if(nowords == false)
		{
			strres  = getResources().getString(R.string.button_delete);
			builder.setPositiveButton(strres , new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int id)
					{
						
						ArrayList<String> deletelist = new ArrayList<String>();
						
						// tickarray and user_words share indexes, so tick i selects word i.
						for (int tickrow = 0; tickrow < tickarray.size(); tickrow++)
						{
							// Only slots equal to 1 are collected; for example ticks [0,1,1] over
							// words [a,b,c] give the list [b,c].
							if (tickarray.get(tickrow) == 1)
							{
								deletelist.add(user_words.get(tickrow)); // <- List of words that need delete.
							}
						}
						
						// Database rows are deleted first, then the matching blocks are taken off
						// the screen via G_WORDMAP.
						deleteWordsFromDB(deletelist);
						deleteWordsFromUI(deletelist);
						
					} 
				});
		}
		
		strres  = getResources().getString(R.string.button_cancel);
		builder.setNegativeButton(strres , new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int id) 
			{
				dialog.cancel();
			}
		});
		
		AlertDialog alert = builder.create();
		alert.show();		
	} 
	
	/**
	 * Looks up each word's block in G_WORDMAP and removes it from the container; the map entries
	 * themselves are left in place.
	 */
	public void deleteWordsFromUI ( ArrayList<String> _wordlist )
	{
        LinearLayout parent_container = (LinearLayout) findViewById(R.id.translation_container);
		for (String word : _wordlist)
		{
			ViewGroup block = G_WORDMAP.get(word);
			parent_container.removeView(block);
			
		}		
		
	}
	
	/**
	 * Issues one delete per word, matching the exact first-language text within the current
	 * category.
	 */
	public void deleteWordsFromDB ( ArrayList<String> _wordlist )
	{
		SQLiteDatabase db = mainact.openOrCreateDatabase(G_DATABASE, SQLiteDatabase.OPEN_READWRITE,null);
		
		for (String l_main:_wordlist)
		{
			db.delete(G_TABLE, "language_main=? AND category=?", new String[]{l_main, G_CATEGORY});
		}
		db.close();	
	}
	
	/**
	 * When _rename is true, the dialog reopens with a message that _word already exists. The
	 * fields start empty every time.
	 */
	public void dialogAddWords(boolean _rename, String _word)
	{
		// Each call builds a fresh dialog, so a reopen after a duplicate starts with empty fields.
		AlertDialog.Builder builder1 = new AlertDialog.Builder(mainact);
		String strres = getResources().getString(R.string.button_add_words);
		builder1.setTitle(strres);
		if (_rename)
		{
			strres = getResources().getString(R.string.already_exists);
			builder1.setMessage("\"" + _word + "\" " + strres);
		}
		
		LayoutInflater factory = LayoutInflater.from(this);
		final View inflator = factory.inflate(R.layout.dialog_addwords, null);
		builder1.setView(inflator);
		builder1.setCancelable(true);
		final EditText et1 = (EditText) inflator.findViewById(R.id.edittext_one);
		final EditText et2 = (EditText) inflator.findViewById(R.id.edittext_two);
		
		strres = getResources().getString(R.string.button_add);
		builder1.setPositiveButton(strres, new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int id)
				{ 
					String text1 = et1.getText().toString();
					String text2 = et2.getText().toString();
					
					// A true result means the word was already in this category and nothing was
					// inserted, so the dialog reopens naming it; otherwise the pair is uploaded
					// and drawn as a new row.
					boolean word_exists = SQL_addWords(text1, text2);
					if (word_exists)
					{
						dialogAddWords(true, text1);
					}
					else
					{
						uploadNewVocabToExternalDB(text1, text2);
						createRow(text1, text2);
					}
				}
			});
		
		strres = getResources().getString(R.string.button_cancel);
		builder1.setNegativeButton(strres, new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int id) 
				{
					dialog.cancel();
				}
			});
		
		AlertDialog alert11 = builder1.create();
		alert11.show();
	}	
	
	/**
	 * Passes category, first word and second word, in that order, to UploadHelper.execute.
	 */
	public void uploadNewVocabToExternalDB(String text1, String text2)
	{
		UploadHelper uh = new UploadHelper();
		uh.execute(G_CATEGORY, text1, text2);
	}
	
	/**
	 * Returns true without inserting when the category already has a matching first-language word;
	 * otherwise inserts the pair with createdbyuser set to 1, the flag SQL_returnUserWords filters
	 * on.
	 */
	public boolean SQL_addWords(String _text1, String _text2)
	{
		boolean word_exists = false;
		
		SQLiteDatabase db = mainact.openOrCreateDatabase(G_DATABASE, SQLiteDatabase.OPEN_READWRITE, null);
		
		//Check the word is not already in this category:-
		String query = "SELECT * FROM translations WHERE category=? AND language_main LIKE ?";
		// _text1 is used as a LIKE pattern with no wildcards added, so SQLite matches ASCII
		// letters case-insensitively (chat matches Chat), and a % or _ typed by the user acts as a
		// wildcard.
		Cursor c = db.rawQuery(query, new String[]{G_CATEGORY, _text1});
		if (c.getCount() > 0)
		{
			word_exists = true;
		}
		else
		{
			ContentValues cv = new ContentValues();
			cv.put("category", G_CATEGORY);
			cv.put("createdbyuser", 1);
			cv.put("language_main", _text1);
			cv.put("language_second", _text2);
			db.insert(G_TABLE, null, cv);
		}
		c.close();
		db.close();
		return word_exists;
	}
	
	/**
	 * Collects only the first-language word of each user-created row in this category, in cursor
	 * order; the second column is selected but not read.
	 */
	public ArrayList<String> SQL_returnUserWords()
	{
		ArrayList<String> returnarray = new ArrayList<String>();
		SQLiteDatabase db = mainact.openOrCreateDatabase(G_DATABASE, SQLiteDatabase.OPEN_READWRITE, null);
		String query = "SELECT language_main, language_second FROM translations WHERE createdbyuser = 1 AND category=?";
		Cursor c = db.rawQuery(query, new String[]{G_CATEGORY});
		
		c.moveToFirst();
		
		while (!c.isAfterLast())
		{
			returnarray.add(c.getString(0));
			c.moveToNext();
		}
		
		c.close();
		db.close();
		return returnarray;	
	}
}
