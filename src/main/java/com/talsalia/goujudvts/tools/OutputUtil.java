/*
 * Serializes a whole list into one file in the app's internal files directory, replacing any
 * earlier file of that name.
 */
package com.talsalia.goujudvts.tools;

import com.talsalia.goujudvts.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.List;

/** Writes a list to a file of the app's own. */
public class OutputUtil<T> {
	public void writeListIntoSDcard(String fileName, List<T> list) {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(App.getInstance().getFilesDir(), fileName)))) {
			out.writeObject(list);
		} catch (IOException e) {
			// Write failures, including elements that are not Serializable, are only printed, and
			// the caller gets no signal.
			e.printStackTrace();
		}
	}
}
