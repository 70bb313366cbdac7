package com.garrirex.lottopreelite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashScreenActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // Waits about 2 seconds in 100 ms steps off the UI thread. The finally block opens
        // LtprMain even if the sleep is interrupted, unless Back has already finished the splash.
        Thread logoTimer = new Thread() {
            public void run() {
                int logoTimer = 0;
                try {
                    super.run();
                    while (logoTimer<2000) {
                        sleep(100);
                        logoTimer = logoTimer + 100;
                    }
                }
                catch(Exception e){
                    System.out.println("EXc=" + e);
                }
                finally{
                    if (!SplashScreenActivity.this.isFinishing()) {
                        startActivity(new Intent(SplashScreenActivity.this, LtprMain.class));
                        // Finishing the splash keeps Back from returning to it.
                        SplashScreenActivity.this.finish();
                    }
                }
            }
        };
        logoTimer.start();
    }
}
