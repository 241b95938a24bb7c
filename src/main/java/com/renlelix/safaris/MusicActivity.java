package com.renlelix.safaris;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;

import com.renlelix.crypto.AesCipher;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lets the user pick one of a fixed set of tracks and preview it through a single MediaPlayer.
 */
public class MusicActivity extends SherlockFragmentActivity {
	
	MediaPlayer mediaPlayer;
	Context context;
	private ActionBar actionBar;
	private ListView musicList;
	private Button okButton, cancelButton;
	MusicListAdapter musicAdapter;
	RadioButton selectedRadio;
	
	AesCipher cipher;
	
	// The music files live on a fixed address; ServerApi.serverUrl points it at another server
	// when the safaris.server property is set, as it does ApiUrls' base.
	private final String firstMusicUrl = ServerApi.serverUrl("http://203.0.113.10/safaris/music/music1.mp3");
	private final String secondMusicUrl = ServerApi.serverUrl("http://203.0.113.10/safaris/music/music2.mp3");
	private final String thirdMusicUrl = ServerApi.serverUrl("http://203.0.113.10/safaris/music/music3.mp3");
	private final String fourthMusicUrl = ServerApi.serverUrl("http://203.0.113.10/safaris/music/music4.mp3");
	private final String fifthMusicUrl = ServerApi.serverUrl("http://203.0.113.10/safaris/music/music5.mp3");
	private final String sixthMusicUrl = ServerApi.serverUrl("http://203.0.113.10/safaris/music/music6.mp3");
	
	ArrayList musicItems = new ArrayList();
	
	String selectedMusicUrl;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.import_music);
        
        context = this;
        
        cipher = new AesCipher();
        
        // Set action bar visuals
    	actionBar = getSupportActionBar();
    	actionBar.setTitle("Select Music");
    	actionBar.setDisplayHomeAsUpEnabled(true);

		mediaPlayer = new MediaPlayer();
		// The pre-selected track is whatever CreateActivity currently holds.
		selectedMusicUrl = CreateActivity.audioOption;
    	
    	okButton = (Button) findViewById(R.id.ok_link);
    	cancelButton = (Button) findViewById(R.id.cancel_link);
    	musicList = (ListView) findViewById(R.id.music_list);
    	
    	loadMusicList();
    	// The server's songs are listed again from the first on each visit
    	ServerApi.lastMusicId = 0;
    	
    	musicAdapter = new MusicListAdapter(MusicActivity.this, MusicActivity.this, musicItems);
		musicList.setAdapter(musicAdapter);
    	
    	okButton.setOnClickListener(new MusicDoneListener(MusicActivity.this));
    	
    	cancelButton.setOnClickListener(new MusicCloseListener(MusicActivity.this));
    }
	
	private void loadMusicList() {
		// Entry IDs "1" to "6" follow the list order, and each entry carries the URL that is
		// played when it is selected.
		musicItems.add(new MusicTrack("1", "Coward of the Country", "Kenny Rodgers", firstMusicUrl));
		musicItems.add(new MusicTrack("2", "Paradise", "Coldplay", secondMusicUrl));
		musicItems.add(new MusicTrack("3", "Paradise", "Coldplay", thirdMusicUrl));
		musicItems.add(new MusicTrack("4", "Paradise", "Coldplay", fourthMusicUrl));
		musicItems.add(new MusicTrack("5", "Paradise", "Coldplay", fifthMusicUrl));
		musicItems.add(new MusicTrack("6", "Paradise", "Coldplay", sixthMusicUrl));
	}
	
	/**
	 * MediaPlayer accepts a data source only while idle, so the player is reset first.
	 * prepare() blocks the calling thread until the stream is ready. Every failure is only
	 * printed, which leaves the player silent.
	 */
	final void playMusic(String music) {
		try {
	      mediaPlayer.reset();
	      mediaPlayer.setDataSource(music);
	      mediaPlayer.prepare();
	      mediaPlayer.start();
	    } catch (IllegalArgumentException e) {
	      e.printStackTrace();
	    } catch (SecurityException e) {
	      e.printStackTrace();
	    } catch (IllegalStateException e) {
	      e.printStackTrace();
	    } catch (IOException e) {
	      e.printStackTrace();
	    }
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.import_music, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    case R.id.action_refresh:
	        new MusicRefreshTask(MusicActivity.this).execute();
	        break;
	    // Respond to the action bar's Up/Home button
	    case android.R.id.home:
	        finish();
	        break;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	    return true;
	}
}
