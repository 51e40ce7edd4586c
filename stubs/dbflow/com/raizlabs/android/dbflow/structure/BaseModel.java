// Stand-in for DBFlow's BaseModel, which no registry here serves. ChapterPage extends it and calls
// none of its members; the app stores its data through DatabaseHelper.
package com.raizlabs.android.dbflow.structure;

public class BaseModel {
}
