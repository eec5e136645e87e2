package com.talsalia.goujudvts.tools;

import com.talsalia.goujudvts.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.List;

/** Reads back a list OutputUtil wrote, or null when there is none. */
public class InputUtil<T> {
	/**
	 * Any failure, such as a missing or unreadable file or an unknown class, gives null.
	 */
	@SuppressWarnings("unchecked")
	public List<T> readListFromSdCard(String fileName) {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(App.getInstance().getFilesDir(), fileName)))) {
			// The cast is unchecked: an element of another type fails later where it is used, not
			// here.
			return (List<T>) in.readObject();
		} catch (Exception e) {
			return null;
		}
	}
}
