/*
 * Builds and shows the list of vocabulary categories kept in a local SQLite database, and lets the
 * user add, search and remove them. On first launch a worker thread loads every asset file under
 * "vocab" into the categories and translations tables and writes a marker row to appsettings;
 * later launches read the marker and load the stored categories straight away. Each category
 * becomes a clickable block that opens DictionaryActivity, and G_CATEGORYMAP links each name to
 * its block so removals can also update the screen. The database is opened and closed again inside
 * each helper, so no connection is shared between calls.
 */
package com.zendenia.frenchenglishvocablists;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.ads.internal.AdController;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class ListCategories extends Activity {
	/**
	 * Set to this activity at the start of onCreate, before any helper runs, because every helper
	 * opens the database through it.
	 */
	Activity mainact;
	
	String G_DATABASE = "main_db";
	/**
	 * Some queries use this name and others spell "categories" directly; both refer to the same
	 * table.
	 */
	String G_TABLE = "categories";
	/**
	 * Background given to each new category block; switchBackground changes it for blocks built
	 * afterwards.
	 */
	int background = R.drawable.bluefbgrad;
	int textcolor = R.color.white;
	/**
	 * Keyed by category name. If two blocks share a name, only the later one is kept, so only that
	 * one can be removed from the screen.
	 */
	HashMap<String, ViewGroup> G_CATEGORYMAP = new HashMap<String, ViewGroup>();
    private AdController ad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listcategories_layout);
		
		mainact = this;
		
		// isDatabaseCreated must run first because it creates the appsettings table that
		// addBaseVocabToDB later writes its marker row into.
		boolean iscreated = isDatabaseCreated();
		
		if (!iscreated){
			// The first load runs off the UI thread, and the categories are shown only after it
			// finishes.
			startAddVocabToDBThread();
		}else{
			loadDatabaseCategories();
		}
		
		bindButtons();
		
		ad = new AdController(this, "AD_SECTION_ID");
        ad.loadAd();
	}
	
	/**
	 * Fills both tables from the bundled asset files and then records the marker that stops this
	 * from running again; it runs on the worker thread started by startAddVocabToDBThread.
	 */
	public void addBaseVocabToDB(){
		SQLiteDatabase db = mainact.openOrCreateDatabase( G_DATABASE, 0, null);
		
		// createdbyuser defaults to 1, so any row inserted without it counts as user-made; rows
		// from the asset files set it to 0 explicitly.
		String query = "CREATE TABLE IF NOT EXISTS translations (category TEXT, createdbyuser INTEGER DEFAULT 1, language_main TEXT, language_second TEXT)";
		db.execSQL(query);
		
		query = "CREATE TABLE IF NOT EXISTS categories (name TEXT, createdbyuser INTEGER DEFAULT 1)";
		db.execSQL(query);
		
		try {
			// Each file under the vocab asset folder becomes one category.
			String[] filelist = getAssets().list("vocab");
			
			for (int i=0;i<filelist.length;i++){
				ArrayList<String[]> translate_dict = readFile("vocab/"+filelist[i]);
				// The second field of a file's first line is the category name; only the lines
				// after it are word pairs.
				String category = translate_dict.get(0)[1];
				
				ContentValues cv = new ContentValues();
				cv.put("name", category);
				cv.put("createdbyuser", 0);
				db.insert("categories", null, cv);
				
				for (int row=1;row<translate_dict.size();row++){
					ContentValues cv1 = new ContentValues();
					cv1.put("category", category);
					cv1.put("createdbyuser", 0);
					cv1.put("language_main", translate_dict.get(row)[0]);
					cv1.put("language_second", translate_dict.get(row)[1]);
					db.insert("translations", null, cv1);
				}
			}
			
			// The marker row is written only after every file has been read. If an IOException
			// occurs, no marker is written and the import runs again on the next launch.
			ContentValues cv = new ContentValues();
			cv.put("keystring", "isDatabaseCreated");
			cv.put("valuestring", "true");
			db.insert("appsettings", null, cv);
			
			db.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Shared between the worker thread that starts the import and the UI runnable that dismisses
	 * the dialog.
	 */
	ProgressDialog progressdialog;
	public void startAddVocabToDBThread() {
		String strres = getResources().getString(R.string.loading_database);
		progressdialog = ProgressDialog.show(ListCategories.this, strres, 
                "", true);
		new Thread(new Runnable() {
		    public void run() {
		    	addBaseVocabToDB();
				// Loading the categories adds views, so it is posted to the UI thread, and only
				// once the import has returned.
				runOnUiThread(new Runnable() {
					public void run() {
						loadDatabaseCategories();
						progressdialog.dismiss();
					}
				});
		    }
		  }).start();
		
	}
	
	/**
	 * Reads an asset line by line and splits each line into fields. If an IOException occurs, the
	 * lines read so far are returned, or an empty list if the file could not be opened.
	 */
	public ArrayList<String[]> readFile(String translation_file){
		ArrayList<String[]> word_dictionary = new ArrayList<String[]>();
		
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(translation_file)));
			
			while (true) {
				String strLine = reader.readLine();
				
				if (strLine == null){
					break;
				}
				
				// The separator is a regular expression in which each dot matches any character.
				// For example, "bonjour _ hello" splits on " _ " into {"bonjour", "hello"}.
				String[] combopair = strLine.split("._.");
				word_dictionary.add(combopair);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return word_dictionary;
	}
	
	/**
	 * Returns true only if appsettings holds the marker row with key "isDatabaseCreated" and value
	 * "true".
	 */
	public boolean isDatabaseCreated(){
		boolean returnvalue = false;
		
		SQLiteDatabase db = mainact.openOrCreateDatabase(G_DATABASE, 0, null);
		
		// Creating the table here lets the query below run on a brand-new database, where it finds
		// no rows.
		db.execSQL("CREATE TABLE IF NOT EXISTS appsettings (keystring TEXT,  valuestring TEXT)");
		
		Cursor c = db.rawQuery("SELECT * FROM appsettings where keystring=? AND valuestring=?", new String[]{"isDatabaseCreated", "true"});
		
		if (c.getCount() > 0){
			returnvalue = true;
		}
		
		c.close();
		db.close();
		return returnvalue;
	}
	
	/**
	 * Adds a block for every row in categories, both built-in and user-made, in the order the
	 * query returns them. On an empty table isAfterLast is true at once, so nothing is added.
	 */
	public void loadDatabaseCategories(){
		SQLiteDatabase db = mainact.openOrCreateDatabase(G_DATABASE, 0, null);
		String query = "SELECT name FROM categories";
		
		Cursor c = db.rawQuery(query, null);
		c.moveToFirst();
		while (!c.isAfterLast()){
			appendCategory(c.getString(0));
			c.moveToNext();
		}
		c.close();
		db.close();
	}
	
	/**
	 * Builds one row of a bullet image and a bold name, attaches it to _parent before returning
	 * it, and makes a click open DictionaryActivity with the name passed as an extra.
	 */
	public LinearLayout createCategoryBlock(LinearLayout _parent, final String _cat_name){
		LinearLayout block = new LinearLayout(this);
		block.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams block_layoutparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		block_layoutparams.setMargins(1, 2, 1, 0);
		block.setLayoutParams(block_layoutparams);
		block.setGravity(Gravity.CENTER);
		block.setBackgroundResource(background);
		_parent.addView(block);
		
		ImageView bullet = new ImageView(this);
		LinearLayout.LayoutParams block_layoutparams1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		block_layoutparams1.setMargins(5, 0, 5, 0);
		bullet.setLayoutParams(block_layoutparams1);
		bullet.setBackgroundResource(R.drawable.bullet);
		block.addView(bullet);
		
		TextView category_text = new TextView(this);
		category_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
		category_text.setTextColor(getResources().getColor(textcolor));
		category_text.setText(_cat_name);
		category_text.setShadowLayer(0.5f, 0.5f, 1.0f, getResources().getColor(R.color.almostblack));
		category_text.setTypeface(Typeface.DEFAULT_BOLD);
		// TableLayout.LayoutParams is a subclass of LinearLayout.LayoutParams, so the 0.8 weight
		// applies inside the horizontal block.
		TableLayout.LayoutParams textparams = new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT, 
				0.8f);
		textparams.setMargins(0, 10, 0, 10);
		category_text.setLayoutParams(textparams);
		block.addView(category_text);
		
		block.setClickable(true);
		block.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(mainact, DictionaryActivity.class);
				i.putExtra("com.example.frenchvocablists.category_heading", _cat_name);
				startActivity(i);
			}
		});
		return block;
	}
	
	/**
	 * Wires the three toolbar buttons found in listcategories_layout to their dialogs.
	 */
	public void bindButtons(){
		LinearLayout addcategory_button = (LinearLayout) findViewById(R.id.addcategory_button);
		addcategory_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// false with an empty name opens the plain add dialog, with no "already exists"
				// message.
				dialogAddCategory(false, "");
			}
		});
		
		LinearLayout search_button = (LinearLayout) findViewById(R.id.search_button);
		search_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialogSearch();
			}
		});
		
		LinearLayout remove_button = (LinearLayout) findViewById(R.id.remove_button);
		remove_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialogRemove();
			}
		});
	}
	
	/**
	 * Only user-created categories are offered for removal. The ticked ones are deleted from the
	 * database first and then from the screen.
	 */
	public void dialogRemove(){
		// Runs parallel to user_categories: entry n is 1 when row n is ticked and 0 when it is
		// not.
		final ArrayList<Integer> tickarray = new ArrayList<Integer>();
		AlertDialog.Builder builder = new AlertDialog.Builder(mainact);
		String strres = getResources().getString(R.string.remove_categories);
		builder.setTitle(strres);
		final View inflator = LayoutInflater.from(this).inflate(R.layout.dialog_searchreturn, null);
		
		builder.setView(inflator);
		final LinearLayout ll = (LinearLayout) inflator.findViewById(R.id.searchresult_scrollview);
		final ArrayList<String> user_categories = SQL_returnUserCategories();
		for (int row=0;row<user_categories.size();row++){
			tickarray.add(0);
			createDeleteRow(ll, user_categories.get(row), row, tickarray);
		}
		boolean nocategories = false;
		// With no user categories, the dialog shows a message and only a Cancel button, because
		// the Delete button is never added.
		if(user_categories.size() == 0){
			strres = getResources().getString(R.string.you_have_not_added_any_categories);
			builder.setMessage(strres);
			nocategories = true;
		}
		if (!nocategories){
			strres = getResources().getString(R.string.button_delete);
			builder.setPositiveButton(strres, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					ArrayList<String> deletelist = new ArrayList<String>();
					for (int tickrow=0; tickrow<tickarray.size(); tickrow++){
						if (tickarray.get(tickrow) == 1){
							deletelist.add(user_categories.get(tickrow));
						}
					}
					deleteCategoriesFromDB(deletelist);
					deleteCategoriesFromUI(deletelist);
				}
			});
		}
		strres = getResources().getString(R.string.button_cancel);
		builder.setNegativeButton(strres, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Deletes each category's row and all of its translations, matching on the exact name.
	 */
	public void deleteCategoriesFromDB(ArrayList<String> _catlist){
		SQLiteDatabase db = mainact.openOrCreateDatabase(G_DATABASE, 0, null);
		for (String catname : _catlist){
			db.delete(G_TABLE, "name=?", new String[]{catname});
			db.delete("translations", "category=?", new String[]{catname});
		}
		db.close();
	}
	
	/**
	 * Removes each named block using G_CATEGORYMAP. The map entries themselves are left in place.
	 */
	public void deleteCategoriesFromUI(ArrayList<String> _catlist){
		LinearLayout parent_container = (LinearLayout) findViewById(R.id.parent_container);
		ViewGroup block;
		for (String catname:_catlist){
			block = G_CATEGORYMAP.get(catname);
			parent_container.removeView(block);
		}
	}
	
	/**
	 * Adds a name and checkbox row, followed by a 1-pixel divider. Each checkbox click flips entry
	 * _rownum in _tickarray.
	 */
	public void createDeleteRow(ViewGroup _parent, String _catname, final Integer _rownum, final ArrayList<Integer> _tickarray){
		LinearLayout hll = new LinearLayout(mainact);
		hll.setOrientation(LinearLayout.HORIZONTAL);
		hll.setGravity(Gravity.CENTER_VERTICAL);
		hll.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT));
		_parent.addView(hll);
		
		LinearLayout ll_pusher = new LinearLayout(mainact);
		ll_pusher.setOrientation(LinearLayout.HORIZONTAL);
		// Weight 1.0 lets the name take up the spare width, which pushes the checkbox to the right
		// edge.
		ll_pusher.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		hll.addView(ll_pusher);
		
		TextView tv = new TextView(mainact);
		tv.setText(_catname);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		ll_pusher.addView(tv);
		
		CheckBox cb = new CheckBox(mainact);
		hll.addView(cb);
		
		//line
		LinearLayout hline = new LinearLayout(mainact);
		hline.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
		hline.setBackgroundColor(getResources().getColor(R.color.almostblack));
		_parent.addView(hline);
		
		cb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int i = _tickarray.get(_rownum);
				// Flips between 0 and 1: an unticked row goes 0 → 1, and ticking it again goes 1 →
				// 0.
				i = 1-i;
				_tickarray.set(_rownum, i);
			}
		});
	}
	
	/**
	 * Returns the names of categories with createdbyuser = 1; rows imported from assets have 0, so
	 * they are never included.
	 */
	public ArrayList<String> SQL_returnUserCategories(){
		final ArrayList<String> returnarray = new ArrayList<String>();
		SQLiteDatabase db = mainact.openOrCreateDatabase(G_DATABASE, 0, null);
		// %S upper-cases the table name. SQLite table names are case-insensitive, so this is still
		// the categories table.
		String query = String.format("CREATE TABLE IF NOT EXISTS %S(name TEXT, createdbyuser INTEGER DEFAULT 1)", G_TABLE);
		db.execSQL(query);
		
		query = "SELECT name FROM categories WHERE createdbyuser = 1";
		Cursor c = db.rawQuery(query, null);
		c.moveToFirst();
		
		while (!c.isAfterLast()){
			System.out.println("RAW_USER: "+c.getString(0));
			returnarray.add(c.getString(0));
			c.moveToNext();
		}
		c.close();
		db.close();
		return returnarray;
	}
	
	public void dialogSearch(){
		AlertDialog.Builder builder = new AlertDialog.Builder(mainact);
		String strres = getResources().getString(R.string.search);
		builder.setTitle(strres);
		final EditText edittext = new EditText(mainact);
		builder.setView(edittext);
		builder.setCancelable(true);
		strres = getResources().getString(R.string.search);
		builder.setPositiveButton(strres, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				String searchstring = edittext.getText().toString();
				// The search runs on the main thread when OK is pressed, and its results open in a
				// second dialog.
				final ArrayList<String[]> rows = searchFunction(searchstring);
				dialogSearchResults(rows);
			}
		});
		strres = getResources().getString(R.string.button_cancel);
		builder.setNegativeButton(strres, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Substring search over language_main only. Each result is {category, language_main,
	 * language_second}. SQLite's LIKE ignores ASCII case, so "Chat" also matches "chat".
	 */
	public ArrayList<String[]> searchFunction(String _searchstr){
		ArrayList<String[]> returnarray = new ArrayList<String[]>();
		SQLiteDatabase db = mainact.openOrCreateDatabase(G_DATABASE, 0, null);
		
		String query = "SELECT category, language_main, language_second FROM translations WHERE language_main LIKE ?";
		// Wrapping the text in % finds it anywhere in the word; an empty search therefore matches
		// every translation.
		Cursor c = db.rawQuery(query, new String[]{"%"+_searchstr+"%",});
		c.moveToFirst();
		
		while (!c.isAfterLast()){
			String[] row = {c.getString(0), c.getString(1), c.getString(2)};
			
			returnarray.add(row);
			c.moveToNext();
		}
		c.close();
		db.close();
		return returnarray;
	}
	
	/**
	 * Shows the results as two columns, reading fields 1 and 2 of each row. A header row of two
	 * flag images appears only when there is at least one result.
	 */
	public void dialogSearchResults(ArrayList<String[]> _rows){
		AlertDialog.Builder builder = new AlertDialog.Builder(mainact);
		String strres = getResources().getString(R.string.search_results);
		builder.setTitle(strres);
		final View inflator = LayoutInflater.from(this).inflate(R.layout.dialog_searchreturn, null);
		builder.setView(inflator);
		
		final LinearLayout ll = (LinearLayout) inflator.findViewById(R.id.searchresult_scrollview);
		
		if (_rows.size() > 0 ){
			ImageView imgl = new ImageView(mainact);
			imgl.setImageResource(R.drawable.ic_flag1);
			ImageView imgr = new ImageView(mainact);
			imgr.setImageResource(R.drawable.ic_flag2);
			createRow(ll, imgl, imgr);
			
		}
		for (int row=0;row<_rows.size(); row++){
			TextView ltv = new TextView(this);
			ltv.setText(_rows.get(row)[1]);
			ltv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			TextView rtv = new TextView(this);
			rtv.setText(_rows.get(row)[2]);
			rtv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			createRow(ll, ltv, rtv);
		}
		
		// With no results, a single "no matches" line replaces the table.
		if (_rows.size() == 0 ){
			TextView ltv = new TextView(this);
			strres = getResources().getString(R.string.no_matches_found);
			ltv.setText(strres);
			ltv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			ll.addView(ltv);
		}
		
		builder.setCancelable(true);
		strres = getResources().getString(R.string.ok);
		builder.setNegativeButton(strres, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Adds a row with two equal-weight halves split by a 1-pixel vertical line, then a 1-pixel
	 * horizontal line beneath it.
	 */
	public void createRow(ViewGroup _parent, View _left, View _right){
		LinearLayout hll = new LinearLayout(mainact);
		hll.setOrientation(LinearLayout.HORIZONTAL);
		hll.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT));
		
		_parent.addView(hll);
		
		LinearLayout lll = new LinearLayout(mainact);
		lll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));
		lll.addView(_left);
		hll.addView(lll);
		
		LinearLayout vline = new LinearLayout(mainact);
		hll.addView(vline);
		vline.setLayoutParams(new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
		vline.setBackgroundColor(getResources().getColor(R.color.almostblack));
		
		LinearLayout rll = new LinearLayout(mainact);
		rll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));
		rll.addView(_right);
		hll.addView(rll);
		
		//line
		LinearLayout hline = new LinearLayout(this);
		hline.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
		hline.setBackgroundColor(getResources().getColor(R.color.almostblack));
		_parent.addView(hline);
	}

	
	/**
	 * When _rename is true, the dialog reopens with a note that _category already exists. It
	 * reopens each time the user enters an existing name.
	 */
	public void dialogAddCategory(final boolean _rename, final String _category){
		
		AlertDialog.Builder builder1 = new AlertDialog.Builder(mainact);
		String strres = getResources().getString(R.string.new_category);
		builder1.setTitle(strres);
		if (_rename){
			strres = getResources().getString(R.string.already_exists);
			builder1.setMessage("\""+_category+"\" "+strres);
		}
		final EditText edittext = new EditText(mainact);
		edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
		builder1.setView(edittext);
		builder1.setCancelable(true);
		strres = getResources().getString(R.string.button_add);
		builder1.setPositiveButton(strres, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				String newcat = edittext.getText().toString();
				// SQL_addCategory both checks and inserts: it returns true, without inserting,
				// when a matching name exists.
				boolean cat_exists = SQL_addCategory(newcat);
				if (cat_exists){
					dialogAddCategory(true, newcat);
				}else{
					// A new name is passed to UploadHelper and also added as a block at the bottom
					// of the list.
					uploadNewCategoryToExternalDB(newcat);
					appendCategory(newcat);
				}
			}
		});
		
		strres = getResources().getString(R.string.button_cancel);
		builder1.setNegativeButton(strres, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert11 = builder1.create();
		alert11.show();
	}
	
	/**
	 * Uses LIKE with no added wildcards, so the match ignores ASCII case: "Food" counts as
	 * existing when "food" is stored. Any % or _ typed in the name still act as LIKE wildcards.
	 */
	public boolean SQL_addCategory(String _newcategory){
		boolean cat_exists = false;
		SQLiteDatabase db = mainact.openOrCreateDatabase(G_DATABASE, 0, null);
		String query = "SELECT * FROM categories WHERE name LIKE ?";
		Cursor c = db.rawQuery(query, new String[]{_newcategory});
		if (c.getCount() > 0){
			cat_exists = true;
		}else{
			ContentValues cv = new ContentValues();
			cv.put("name", _newcategory);
			cv.put("createdbyuser", 1);
			db.insert(G_TABLE, null, cv);
		}
		
		c.close();
		db.close();
		
		return cat_exists;
	}
	
	/**
	 * Adds a block for the name to the main container, records it in G_CATEGORYMAP, and scrolls
	 * the list down to it.
	 */
	public void appendCategory(String _catname){
		LinearLayout parent_container = (LinearLayout) findViewById(R.id.parent_container);
		final LinearLayout hold = createCategoryBlock(parent_container, _catname);
		
		G_CATEGORYMAP.put(_catname, hold);
		
		// Posting the scroll delays it until after the new block is laid out. Before layout,
		// getBottom would still be 0.
		Handler mHandler = new Handler();
		mHandler.post(new Runnable() {
			public void run() {
				ScrollView sv = (ScrollView)findViewById(R.id.listcategories_scrollview);
				sv.scrollTo(0, hold.getBottom());
			}               
		});
	}
	
	public void uploadNewCategoryToExternalDB(String _catname){
		UploadHelper uh = new UploadHelper();
		uh.execute(new String[]{_catname});
	}
	
	/**
	 * Switches between the two list colours. Starting from the initial gradient, the first call
	 * gives catlistlight and the next gives catlistdark.
	 */
	public void switchBackground(){
		if (background == R.color.catlistlight){
			background = R.color.catlistdark;
		}else{
			background = R.color.catlistlight;
		}
	}
	
	@Override
    public void onDestroy() {
        // The ad is released before the activity's own teardown runs.
        ad.destroyAd();
        super.onDestroy();

    }
	
}
