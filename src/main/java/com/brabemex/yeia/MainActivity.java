/*
 * Sound board screen: sixteen buttons in two rows of eight, each playing one bundled raw audio
 * clip through its own MediaPlayer. onCreate sets the layout, looks up every button, builds every
 * player, then attaches a click listener to each button that calls start() on its matching player.
 * The players are fields so that the listeners and onDestroy share them, and onDestroy releases
 * every one, so none of them may be used after the activity is destroyed.
 */
package com.brabemex.yeia;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class MainActivity extends AppCompatActivity {
    /** Media Player variables, one per sound **/
    MediaPlayer mpeiauno;
    MediaPlayer mpeiados;
    MediaPlayer mpeiatres;
    MediaPlayer mpeiacuatro;
    MediaPlayer mpeiacinco;
    MediaPlayer mpeiaseis;
    MediaPlayer mpeiasiete;
    MediaPlayer mpeiaocho;

    /**
     * Second group of eight players, paired with the mami buttons in the same way as the first
     * group is paired with the eia buttons.
     */
    MediaPlayer mpmamiuno;
    MediaPlayer mpmamidos;
    MediaPlayer mpmamitres;
    MediaPlayer mpmamicuatro;
    MediaPlayer mpmamicinco;
    MediaPlayer mpmamiseis;
    MediaPlayer mpmamisiete;
    MediaPlayer mpmamiocho;

    /** Creating button variable  **/
    Button eiauno, eiados, eiatres, eiacuatro, eiacinco, eiaseis, eiasiete, eiaocho;
    /**
     * Each button field gets its view in onCreate and is used only there, to attach its listener.
     */
    Button mamiuno, mamidos, mamitres, mamicuatro, mamicinco, mamiseis, mamisiete, mamiocho;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, otherwise the lookups find no views
        // and the setOnClickListener calls below would fail on null.
        setContentView(R.layout.activity_main);

        /** Find the buttons in the layout **/
        eiauno = (Button) findViewById(R.id.btneia1);
        eiados = (Button) findViewById(R.id.btneia2);
        eiatres = (Button) findViewById(R.id.btneia3);
        eiacuatro = (Button) findViewById(R.id.btneia4);
        eiacinco= (Button) findViewById(R.id.btneia5);
        eiaseis = (Button) findViewById(R.id.btneia6);
        eiasiete = (Button) findViewById(R.id.btneia7);
        eiaocho = (Button) findViewById(R.id.btneia8);

        mamiuno = (Button) findViewById(R.id.btnmami1);
        mamidos = (Button) findViewById(R.id.btnmami2);
        mamitres = (Button) findViewById(R.id.btnmami3);
        mamicuatro = (Button) findViewById(R.id.btnmami4);
        mamicinco = (Button) findViewById(R.id.btnmami5);
        mamiseis = (Button) findViewById(R.id.btnmami6);
        mamisiete = (Button) findViewById(R.id.btnmami7);
        mamiocho = (Button) findViewById(R.id.btnmami8);

        /**Create the sound object**/

        mpeiauno = MediaPlayer.create(this, R.raw.eia);
        // Resource names run one behind the button number: the first button plays eia with no
        // suffix, and button n plays eia(n-1). For example, btneia3 goes through mpeiatres to
        // R.raw.eia2, and btneia8 plays eia7. MediaPlayer.create returns a player that is already
        // prepared, which is why the listeners can call start() with no prepare() step.
        mpeiados = MediaPlayer.create(this, R.raw.eia1);
        mpeiatres = MediaPlayer.create(this, R.raw.eia2);
        mpeiacuatro = MediaPlayer.create(this, R.raw.eia3);
        mpeiacinco = MediaPlayer.create(this, R.raw.eia4);
        mpeiaseis = MediaPlayer.create(this, R.raw.eia5);
        mpeiasiete = MediaPlayer.create(this, R.raw.eia6);
        mpeiaocho = MediaPlayer.create(this, R.raw.eia7);

        // The mami players follow the same offset: mami for the first button, then mami1 through
        // mami7 for buttons two to eight.
        mpmamiuno= MediaPlayer.create(this, R.raw.mami);
        mpmamidos = MediaPlayer.create(this, R.raw.mami1);
        mpmamitres = MediaPlayer.create(this, R.raw.mami2);
        mpmamicuatro = MediaPlayer.create(this, R.raw.mami3);
        mpmamicinco = MediaPlayer.create(this, R.raw.mami4);
        mpmamiseis = MediaPlayer.create(this, R.raw.mami5);
        mpmamisiete = MediaPlayer.create(this, R.raw.mami6);
        mpmamiocho = MediaPlayer.create(this, R.raw.mami7);

        /** Assign the click listener and action via anonymous classes **/

        eiauno.setOnClickListener(new View.OnClickListener() {
            // Each listener reads its player field when clicked. Calling start() on a player that
            // is already playing leaves it playing rather than restarting it, and after a clip has
            // finished, start() plays it again from the beginning. Because every button has a
            // separate player, several clips can sound at once.
            public void onClick(View v) {
                mpeiauno.start();
            }
        });

        eiados.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mpeiados.start();
            }
        });

        eiatres.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mpeiatres.start();
            }
        });

        eiacuatro.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mpeiacuatro.start();
            }
        });
        eiacinco.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mpeiacinco.start();
            }
        });
        eiaseis.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mpeiaseis.start();
            }
        });
        eiasiete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mpeiasiete.start();
            }
        });
        eiaocho.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mpeiaocho.start();
            }
        });

        // The mami listeners repeat the same pattern, and each button starts only its own player.
        mamiuno.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mpmamiuno.start();
            }
        });
        mamidos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mpmamidos.start();
            }
        });
        mamitres.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mpmamitres.start();
            }
        });
        mamicuatro.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mpmamicuatro.start();
            }
        });
        mamicinco.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mpmamicinco.start();
            }
        });
        mamiseis.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mpmamiseis.start();
            }
        });
        mamisiete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mpmamisiete.start();
            }
        });
        mamiocho.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mpmamiocho.start();
            }
        });
    }

    /** Free each player's audio resources when the screen goes, as on rotation or leaving it **/
    @Override
    protected void onDestroy() {
        // Release frees each player's decoder and audio resources, and all sixteen are released
        // one by one. Calling start() on a released player is invalid, so nothing may trigger a
        // listener after this point.
        mpeiauno.release();
        mpeiados.release();
        mpeiatres.release();
        mpeiacuatro.release();
        mpeiacinco.release();
        mpeiaseis.release();
        mpeiasiete.release();
        mpeiaocho.release();
        mpmamiuno.release();
        mpmamidos.release();
        mpmamitres.release();
        mpmamicuatro.release();
        mpmamicinco.release();
        mpmamiseis.release();
        mpmamisiete.release();
        mpmamiocho.release();
        // The superclass teardown runs only after every player has been released.
        super.onDestroy();
    }
}
