/*
 * Runs the startup steps one after another, driven by repeated update calls. The first update
 * unloads resources, queues five TimedInitializer steps in order (preferences, gdx settings,
 * resource loading, API initializer, initial launch) and begins the first. Each later update polls
 * the head step; when it reports done, the step is removed and the next one is begun. isFinished
 * becomes true once the queue is empty.
 */
package app.resources;

import app.game.Task;
import app.game.TimedInitializer;
import app.startup.StartupListener;

import java.util.ArrayList;

public class StartupSequence {
    private boolean started = false;
    private ArrayList<TimedInitializer> tasks;
    private StartupListener listener;
    private Task apiInitializer;

    public StartupSequence(StartupListener listener, Task apiInitializer){
        this.listener = listener;
        this.apiInitializer = apiInitializer;
    }

    private void start(){
        // Unloading first means a fresh sequence finds fonts and background music cleared, so
        // ResourceLoader builds them again.
        ResourceLoader.unloadResources();
        tasks = new ArrayList<TimedInitializer>();
        started = true;

        tasks.add(new TimedInitializer(1000, "preferences") {

            @Override
            protected boolean isReady() {
                return true;
            }

            @Override
            protected void onStart() {
                listener.loadPreferences();
            }
        });

        tasks.add(new TimedInitializer(1000, "gdx settings") {

            @Override
            protected boolean isReady() {
                return true;
            }

            @Override
            protected void onStart() {
                listener.applyGdxSettings();
            }
        });

        // isReady runs one loading stage per poll, so resources load over many updates.
        tasks.add(new TimedInitializer(99000, "load resources"){

            @Override
            protected boolean isReady() {
                return ResourceLoader.loadResources();
            }

            @Override
            protected void onStart() {
            }
        });

        // start runs once, when the step begins; isReady calls update on every poll.
        tasks.add(new TimedInitializer(10, "api initializer"){

            @Override
            protected boolean isReady() {
                apiInitializer.update();
                return apiInitializer.isDone();
            }

            @Override
            protected void onStart() {
                apiInitializer.start();
            }
        });

        tasks.add(new TimedInitializer(1000, "launch initial"){
            @Override
            protected boolean isReady() {
                return true;
            }

            @Override
            protected void onStart() {
                listener.launchInitial();
            }
        });

        // The first step is begun here because advance only begins a step after removing the one
        // before it.
        tasks.get(0).begin();
    }

    private void advance(){
        // Once the queue is empty, further updates do nothing.
        if(tasks.size() > 0 && tasks.get(0).poll()){
            tasks.remove(0);
            if(tasks.size() > 0){
                tasks.get(0).begin();
            }
        }
    }

    public boolean isFinished(){
        // Before the first update, tasks is null, and the started check guards that read.
        return started && tasks.size() == 0;
    }

    public void update(){
        if(!started){
            start();
        }else{
            advance();
        }
    }
}
