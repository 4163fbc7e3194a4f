/*
 * Background thread that copies every file in the "game" asset folder, except names containing
 * ".mp3", into the versioned cache directory. It then posts message 1 (done) or 2 (failed) to the
 * activity's uiHandler. On any IOException it deletes the files in the target directory and then
 * the directory itself, so a half-finished copy is not kept.
 */
package com.alritia.uveandroidframework;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class GameAssetCopier extends Thread {
	
	private UveAndroidFramework activity;
	File targetDir;
	
	public GameAssetCopier(UveAndroidFramework activity, File targetDir) {
		this.activity = activity;
		this.targetDir = targetDir;
	}
	
	@Override
	public void run() {
		boolean error = false;
        try {
            String[] filenames = activity.getAssets().list("game");
            for (String filename : filenames) {
            	// indexOf matches ".mp3" anywhere in the name, so "a.mp3.bak" is skipped as well.
            	if (filename.indexOf(".mp3") < 0) {
            		copyAsset(filename);
            	}
            }
        } catch (IOException ex) {
        	File[] filenames = targetDir.listFiles();
        	for (File fileToDelete : filenames) {
        		fileToDelete.delete();
        	}
        	targetDir.delete();
        	error = true;
        }
        
        // 1 = copy finished, 2 = copy failed
        activity.uiHandler.sendEmptyMessage(error ? 2 : 1);
	}
	
	private void copyAsset(String filename) throws IOException {
		File outfile = new File(targetDir, filename);
		byte[] buffer = new byte[256*1024];
    	try (FileOutputStream out = new FileOutputStream(outfile);
        	InputStream in = activity.getResources().getAssets().open("game/" + filename)) {
        	int len; 
        	while ((len = in.read(buffer)) > 0) {
        		out.write(buffer, 0, len);
        	}
		}
	}
	
}
