/*
 * Shows and saves eight on/off column choices and a maximum price for the signed-in user. onCreate
 * wires the views; when the application already holds a session, loadSettings copies the session's
 * eight flags into checkedStates and the checkboxes, and otherwise onResume starts
 * SettingsUserLoadTask. onCheckboxClicked keeps checkedStates in step with the boxes, and
 * saveSettings turns that list and the price field into one ServerApi request. The save button
 * gets a SettingsSaveClickListener that holds this activity. checkedStates must already hold eight
 * entries before onCheckboxClicked or saveSettings runs.
 */
package com.renlelix.safaris;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends SherlockFragmentActivity {
	Context context;
	MainApplication app;
	private SharedPreferences preferences;
	private static final String[] projection = { MediaStore.Images.Media.DATA };
	
	private ActionBar actionBar;
	private CheckBox checkBoxColA;
	private CheckBox checkBoxColB;
	private CheckBox checkBoxColC;
	private CheckBox checkBoxColD;
	private CheckBox checkBoxColE;
	private CheckBox checkBoxColF;
	private CheckBox checkBoxColG;
	private CheckBox checkBoxColH;
	RelativeLayout notLoggedInHolder;
	private SharedPreferences.Editor prefsEditor;
	/**
	 * Slot order follows loadSettings: 0 view count, 1 like count, 2 comment count, 3 share count,
	 * 4 duration, 5 file size, 6 rating, 7 priority, matching checkboxes A to H.
	 */
	List<Boolean> checkedStates = new ArrayList<Boolean>();
	/**
	 * Last price parsed by saveSettings; it is set to 0 when the field was left blank.
	 */
	double maxPrice = 0;
	private Button saveButton;
	private EditText  maxPriceField;
	/**
	 * When true, the home button starts SafariPackagesActivity instead of finishing this screen.
	 */
	boolean returnToPackages = false;
	
	private SharedPreferences prefs;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			setContentView(R.layout.settings);
		
		app = ((MainApplication) getApplication());
		this.context = this;
		
		// prefs and preferences both open the same named preferences file, and prefsEditor is
		// taken from prefs.
		prefs = getSharedPreferences("Renlelix_Safari_Slde_Prefs", MODE_PRIVATE);
        prefsEditor = prefs.edit();
		
		preferences = getSharedPreferences("Renlelix_Safari_Slde_Prefs", Context.MODE_PRIVATE);
		actionBar = getSupportActionBar();
		actionBar.setTitle("Preferences");
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		saveButton = (Button) findViewById(R.id.save_settings_link);
		maxPriceField = (EditText) findViewById(R.id.max_price);
		checkBoxColA = (CheckBox) findViewById(R.id.checkbox_colA);
		checkBoxColB = (CheckBox) findViewById(R.id.checkbox_colB);
		checkBoxColC = (CheckBox) findViewById(R.id.checkbox_colC);
		checkBoxColD = (CheckBox) findViewById(R.id.checkbox_colD);
		checkBoxColE = (CheckBox) findViewById(R.id.checkbox_colE);
		checkBoxColF = (CheckBox) findViewById(R.id.checkbox_colF);
		checkBoxColG = (CheckBox) findViewById(R.id.checkbox_colG);
		checkBoxColH = (CheckBox) findViewById(R.id.checkbox_colH);
		notLoggedInHolder = (RelativeLayout) findViewById(R.id.not_logged_in_holder);
		
		// Without a session the settings are loaded by SettingsUserLoadTask (onResume).
		if (app.getSession() != null) {
			loadSettings();
		}
		saveButton.setOnClickListener(new SettingsSaveClickListener(this));
	}
	
	
	/**
	 * Each session value goes through isFlagSet, so only a stored 1 checks a box, while 0, 2 or -1
	 * all leave it unchecked. The values are appended rather than set, so the list reaches eight
	 * entries after this pass and the checkbox updates then read indices 0 to 7.
	 */
	final void loadSettings() {
			
			checkedStates.add(isFlagSet(app.getSession().getViewCount()));
			checkedStates.add(isFlagSet(app.getSession().getLikeCount()));
			checkedStates.add(isFlagSet(app.getSession().getCommentCount()));
			checkedStates.add(isFlagSet(app.getSession().getShareCount()));
			checkedStates.add(isFlagSet(app.getSession().getDuration()));
			checkedStates.add(isFlagSet(app.getSession().getFileSize()));
			checkedStates.add(isFlagSet(app.getSession().getRating()));
			checkedStates.add(isFlagSet(app.getSession().getPriority()));
			checkBoxColA.setChecked(checkedStates.get(0));
			checkBoxColB.setChecked(checkedStates.get(1));
			checkBoxColC.setChecked(checkedStates.get(2));
			checkBoxColD.setChecked(checkedStates.get(3));
			checkBoxColE.setChecked(checkedStates.get(4));
			checkBoxColF.setChecked(checkedStates.get(5));
			checkBoxColG.setChecked(checkedStates.get(6));
			checkBoxColH.setChecked(checkedStates.get(7));
			
			// A distance of 0 leaves the price field blank instead of showing 0.0; a distance of
			// 150 shows as 150.0 through Double.toString.
			if (app.getSession().getDistance() != 0) {
				maxPriceField.setText(Double.toString(app.getSession().getDistance()));
			}
	}
	
	private boolean isFlagSet(int flag) {
		if (flag == 1) {
			return true;
		} else {
			return false;
		}
	}
	
	final int boolToInt(boolean flag) {
		if (flag)
			return 1;
		else 
			return 0;
	}
	
	/**
	 * Copies the clicked box's new checked state into the slot with the same letter, from A to 0
	 * up to H to 7, and ignores any other id. Because set needs the slot to exist, a click before
	 * loadSettings has filled the list throws IndexOutOfBoundsException.
	 */
	public void onCheckboxClicked(View view) {
	    // Is the view now checked?
	    boolean checked = ((CheckBox) view).isChecked();
	    
	    // Check which checkbox was clicked
	    switch(view.getId()) {
	        case R.id.checkbox_colA:
	            if (checked) {
	            	checkedStates.set(0, true);
	            } else {
	            	checkedStates.set(0, false);
	            }
	        break;
	        case R.id.checkbox_colB:
	            if (checked) {
	            	checkedStates.set(1, true);
	            } else {
	            	checkedStates.set(1, false);
	            }
	        break;
	        case R.id.checkbox_colC:
	            if (checked) {
	            	checkedStates.set(2, true);
	            } else {
	            	checkedStates.set(2, false);
	            }
	        break;
	        case R.id.checkbox_colD:
	            if (checked) {
	            	checkedStates.set(3, true);
	            } else {
	            	checkedStates.set(3, false);
	            }
	        break;
	        case R.id.checkbox_colE:
	            if (checked) {
	            	checkedStates.set(4, true);
	            } else {
	            	checkedStates.set(4, false);
	            }
	        break;
	        case R.id.checkbox_colF:
	            if (checked) {
	            	checkedStates.set(5, true);
	            } else {
	            	checkedStates.set(5, false);
	            }
	        break;
	        case R.id.checkbox_colG:
	            if (checked) {
	            	checkedStates.set(6, true);
	            } else {
	            	checkedStates.set(6, false);
	            }
	        break;
	        case R.id.checkbox_colH:
	            if (checked) {
	            	checkedStates.set(7, true);
	            } else {
	            	checkedStates.set(7, false);
	            }
	        break;
        default:
        	break;
	    }
	}
	
	// builds a pipe-separated flag string from the checkbox states and sends it with the max price
	final int saveSettings() {   
			// Slot 0 contributes a bare digit, since appending the int 1 or 0 to an empty string
			// gives "1" or "0". Each later slot adds a pipe and its digit, so the result always
			// has eight digits and seven pipes. For example, with only A and H checked it is
			// 1|0|0|0|0|0|0|1.
			String colA = "";
			if (checkedStates.get(0)) {
				colA += 1;
			} else {
				colA += 0;
			}
			
			String colB = colA;
			if (checkedStates.get(1)) {
				colB += "|1";
			} else {
				colB += "|0";
			}
			
			String colC = colB;
			if (checkedStates.get(2)) {
				colC += "|1";
			} else {
				colC += "|0";
			}
			
			String colD = colC;
			if (checkedStates.get(3)) {
				colD += "|1";
			} else {
				colD += "|0";
			}
			
			String colE = colD;
			if (checkedStates.get(4)) {
				colE += "|1";
			} else {
				colE += "|0";
			}
			
			String colF = colE;
			if (checkedStates.get(5)) {
				colF += "|1";
			} else {
				colF += "|0";
			}
			
			String colG = colF;
			if (checkedStates.get(6)) {
				colG += "|1";
			} else {
				colG += "|0";
			}
			
			String colH = colG;
			if (checkedStates.get(7)) {
				colH += "|1";
			} else {
				colH += "|0";
			}

			Log.i(">>>>>>>>>>>>>>", ">>>>>>>>" + colH);
			
			// Blank input is sent as 0. Text such as 12a makes parseDouble throw, and the method
			// then returns 4 without calling the server, leaving maxPrice at its previous value.
			String maxPriceString = maxPriceField.getText().toString().trim();
			if (maxPriceString.equals("")) {
				maxPrice = 0;
			} else {
				try {
					maxPrice = Double.parseDouble(maxPriceString);
				} catch(Exception e) {
					return 4;
				}
			}
			
			// ServerApi's result code is passed back to the caller unchanged.
			return ServerApi.savePackageSettings(colH, maxPrice, app);
	}
	
	
	/**
	 * Runs on every resume, so while the session stays null each return to this screen starts
	 * another SettingsUserLoadTask.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		if (app.getSession() == null) {
			new SettingsUserLoadTask(this).execute();
		}
	}
	
	/**
	 * The up arrow opens the packages list or closes this screen, depending on returnToPackages.
	 * Every other item goes to the superclass, and its answer is returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean itemSelected = true;

		switch (item.getItemId()) {
		case android.R.id.home:
			if (returnToPackages) {
				startActivity(new Intent(this, SafariPackagesActivity.class));
			} else {
				this.finish();
			}
			break;
		default:
			itemSelected = super.onOptionsItemSelected(item);
			break;
		}
		return itemSelected;
	}
}
