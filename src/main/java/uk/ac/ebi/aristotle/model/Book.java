/*
 * Describes a book citation: title, editors, book name, page range, publisher, city, year, volume,
 * ISDN and country, with the authors handed to the parent. reflect turns the inherited lines and
 * each field into "key:value" text, and it expands each editor's own reflect lines under a
 * "$editors:" prefix. Serialization writes the parent state, a version byte of 1 and then the
 * fields in a fixed order that differs from the reflect order. readExternal1 must mirror
 * writeExternal1 exactly. Editors must be HumanName objects, because both reflect and
 * serialization cast each element to that type.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * This is a citation reference for books
 */

public class Book extends CitationReference{
  /************************************************************************
   *ATTRIBUTES
   *************************************************************************/
    public String title;
    public String bookName;
    public String firstPage;
    public String lastPage;
    public String publisher;
    public String city;
    /**
     * year is an int while the pages and volume are strings, so the default uses -1 for the year
     * and "-1" for the others.
     */
    public int year;
    public String ISDN;
    public String country;
    public String volume;
    public Vector editors;

  /************************************************************************
   *OPERATIONS
   *************************************************************************/
    /**
     * Default Constructor
     */
    public Book() {
        // Arguments map by position: empty title, book name, publisher, city, ISDN and country;
        // empty author and editor lists; "-1" for first page, last page and volume; and -1 for the
        // year.
        this("",new Vector(),new Vector(),"","-1","-1","","",-1,"-1","","");
    } // End Book

    /**
     * Preferred Constructor
     */
    public Book(String TitleValue,Vector AuthorsValue,Vector EditorsValue,String BookNameValue,
        String FirstPageValue,String LastPageValue,String PublisherValue,
        String CityValue,int YearValue,String VolumeValue,String ISDNValue,String CountryValue){

        super(AuthorsValue);
        title = TitleValue;
        bookName = BookNameValue;
        firstPage = FirstPageValue;
        lastPage = LastPageValue;
        publisher = PublisherValue;
        city = CityValue;
        year = YearValue;
        ISDN = ISDNValue;
        country = CountryValue;
        volume = VolumeValue;
        // The editors list is copied into a new Vector, so later changes to the caller's list do
        // not reach this object.
        editors = new Vector(EditorsValue);
    } // End Book

    public Vector reflect() {
        Vector res = super.reflect();
        StringBuffer sb = new StringBuffer("title:");
        sb.append(title);
        res.add(sb.toString());
        StringBuffer sb2 = new StringBuffer("bookName:");
        sb2.append(bookName);
        res.add(sb2.toString());
        StringBuffer sb3 = new StringBuffer("firstPage:");
        sb3.append(firstPage);
        res.add(sb3.toString());
        StringBuffer sb4 = new StringBuffer("lastPage:");
        sb4.append(lastPage);
        res.add(sb4.toString());
        StringBuffer sb5 = new StringBuffer("publisher:");
        sb5.append(publisher);
        res.add(sb5.toString());
        StringBuffer sb6 = new StringBuffer("city:");
        sb6.append(city);
        res.add(sb6.toString());
        // The year uses "=" instead of ":" after its key, so a default book yields "year=-1".
        StringBuffer sb7 = new StringBuffer("year=");
        sb7.append(year);
        res.add(sb7.toString());
        StringBuffer sb9 = new StringBuffer("volume:");
        sb9.append(volume);
        res.add(sb9.toString());
        StringBuffer sb10 = new StringBuffer("ISDN:");
        sb10.append(ISDN);
        res.add(sb10.toString());
        StringBuffer sb11 = new StringBuffer("country:");
        sb11.append(country);
        res.add(sb11.toString());

        // Each editor contributes all of its own reflect lines, each with the "$editors:" prefix,
        // so an editor with two lines adds two entries. An element that is not a HumanName throws
        // ClassCastException here.
        for(int i=0;i<editors.size();i++) {
            HumanName currentLocation = (HumanName)editors.elementAt(i);
            Vector currentSubRes = currentLocation.reflect();
            for(int j=0;j<currentSubRes.size();j++) {
                String currentSubResString = (String)currentSubRes.elementAt(j);
                StringBuffer sbb = new StringBuffer("$editors:");
                sbb.append(currentSubResString);
                res.add(sbb.toString());
            }
        }

        return res;
    } // End reflect

  /**
   * Serialization methods
   */
    public void writeExternal(ObjectOutput oo) throws IOException {
        super.writeExternal(oo);
        // This single version byte sits between the parent state and the book fields, and
        // readExternal accepts only 1.
        oo.write(1);
        writeExternal1(oo);
    } // End writeExternal

    public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException {
        super.readExternal(oi);
        // Any other byte, including -1 at end of stream, throws IOException before any book field
        // is read.
        if( oi.read() == 1) {
            readExternal1(oi);
        } else {
            throw new IOException("Can not find correct readExternal " +
                                  "version!");
        }
    } // End readExternal

    private void writeExternal1(ObjectOutput oo) throws IOException  {
        SerializationHelper.writeString(oo,title);
        // The editor count is written first so that readExternal1 knows how many objects to read
        // back. Each editor then goes through writeObject as a whole object.
        oo.writeInt(editors.size());
        for(int j=0;j<editors.size();j++){
            oo.writeObject((HumanName)editors.elementAt(j));
        }
        SerializationHelper.writeString(oo,bookName);
        SerializationHelper.writeString(oo,firstPage);
        SerializationHelper.writeString(oo,lastPage);
        SerializationHelper.writeString(oo,publisher);
        SerializationHelper.writeString(oo,city);
        oo.writeInt(year);
        SerializationHelper.writeString(oo,volume);
        SerializationHelper.writeString(oo,ISDN);
        SerializationHelper.writeString(oo,country);
    } // End writeExternal1

    private void readExternal1(ObjectInput oi) throws IOException, ClassNotFoundException {
        title = SerializationHelper.readString(oi);
        int numberOfEntries = oi.readInt();
        // The count from the stream sizes the new Vector, which replaces whatever editors list was
        // there before.
        editors = new Vector(numberOfEntries);
        for(int j=0;j<numberOfEntries;j++){
            Object Obj = oi.readObject();
            editors.add((HumanName)Obj);
        }
        bookName = SerializationHelper.readString(oi);
        firstPage = SerializationHelper.readString(oi);
        lastPage = SerializationHelper.readString(oi);
        publisher = SerializationHelper.readString(oi);
        city = SerializationHelper.readString(oi);
        // year is read as an int between city and volume, matching its place in writeExternal1.
        year = oi.readInt();
        volume = SerializationHelper.readString(oi);
        ISDN = SerializationHelper.readString(oi);
        country = SerializationHelper.readString(oi);
    } // End readExternal1
} // End Book
