/*
 * Holds one contact-certification payload: loan and job details, two named contacts with
 * relationships, extra phone entries, a list of contacts, a list of form fields and a flag. It
 * implements Parcelable so the payload can be passed between Android components. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, and CREATOR rebuilds the object
 * through that constructor.
 */
package com.velrirex.daidai.loan.certification.contact.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrirex.daidai.bean.Cantact;
import com.velrirex.daidai.bean.FieldsBean;

import java.util.ArrayList;
import java.util.List;

public class ContactBean implements Parcelable {

  public int need_amount;
  public String company;
  public String industry;
  public String salary;
  public String work_age;
  public int loanAmount;
  public String applyDate;
  public int sesameScore;
  public String desc;
  public String address;
  public String marriage;
  public String email;
  public String have_car;
  public String have_house;

  public String contact1_name;
  public String contact1_number;
  public String contact1_relationship;
  public String contact2_name;
  public String contact2_number;
  public String contact2_relationship;

  public String colleagueName;
  public String colleaguePhone;
  public String friend1Name;
  public String friend1Phone;
  public String friend2Name;
  public String friend2Phone;
  public String qq;
  public String wechat;
  public String name;
  public String phone;

  /**
   * This list is written with writeList and read back with Cantact's class loader, so each element
   * must itself be parcelable or otherwise writable by Parcel.
   */
  public List<Cantact> contacts;

  /**
   * This list is written as a typed list and rebuilt with FieldsBean.CREATOR, which requires
   * FieldsBean to be Parcelable.
   */
  public List<FieldsBean> fields;

  public boolean input_contact;

  public ContactBean() {
  }

  /**
   * The write order defines the wire layout. For example, inserting a new string after email here
   * without doing the same in the constructor would shift every later read by one.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.need_amount);
    dest.writeString(this.company);
    dest.writeString(this.industry);
    dest.writeString(this.salary);
    dest.writeString(this.work_age);
    dest.writeInt(this.loanAmount);
    dest.writeString(this.applyDate);
    dest.writeInt(this.sesameScore);
    dest.writeString(this.desc);
    dest.writeString(this.address);
    dest.writeString(this.marriage);
    dest.writeString(this.email);
    dest.writeString(this.have_car);
    dest.writeString(this.have_house);
    dest.writeString(this.contact1_name);
    dest.writeString(this.contact1_number);
    dest.writeString(this.contact1_relationship);
    dest.writeString(this.contact2_name);
    dest.writeString(this.contact2_number);
    dest.writeString(this.contact2_relationship);
    dest.writeString(this.colleagueName);
    dest.writeString(this.colleaguePhone);
    dest.writeString(this.friend1Name);
    dest.writeString(this.friend1Phone);
    dest.writeString(this.friend2Name);
    dest.writeString(this.friend2Phone);
    dest.writeString(this.qq);
    dest.writeString(this.wechat);
    dest.writeString(this.name);
    dest.writeString(this.phone);
    dest.writeList(this.contacts);
    dest.writeTypedList(this.fields);
    // Parcel has no boolean write here, so the flag is stored as the byte 1 for true and 0 for
    // false.
    dest.writeByte(this.input_contact ? (byte) 1 : (byte) 0);
  }

  /**
   * Reads back in exactly the order writeToParcel wrote. A mismatch in order or type corrupts
   * every field after it.
   */
  protected ContactBean(Parcel in) {
    this.need_amount = in.readInt();
    this.company = in.readString();
    this.industry = in.readString();
    this.salary = in.readString();
    this.work_age = in.readString();
    this.loanAmount = in.readInt();
    this.applyDate = in.readString();
    this.sesameScore = in.readInt();
    this.desc = in.readString();
    this.address = in.readString();
    this.marriage = in.readString();
    this.email = in.readString();
    this.have_car = in.readString();
    this.have_house = in.readString();
    this.contact1_name = in.readString();
    this.contact1_number = in.readString();
    this.contact1_relationship = in.readString();
    this.contact2_name = in.readString();
    this.contact2_number = in.readString();
    this.contact2_relationship = in.readString();
    this.colleagueName = in.readString();
    this.colleaguePhone = in.readString();
    this.friend1Name = in.readString();
    this.friend1Phone = in.readString();
    this.friend2Name = in.readString();
    this.friend2Phone = in.readString();
    this.qq = in.readString();
    this.wechat = in.readString();
    this.name = in.readString();
    this.phone = in.readString();
    // readList fills an existing list, so an empty ArrayList is created first.
    this.contacts = new ArrayList<Cantact>();
    in.readList(this.contacts, Cantact.class.getClassLoader());
    // createTypedArrayList builds a new list from the parcel, so no pre-allocation is needed.
    this.fields = in.createTypedArrayList(FieldsBean.CREATOR);
    // Any non-zero byte counts as true.
    this.input_contact = in.readByte() != 0;
  }

  public static final Creator<ContactBean> CREATOR = new Creator<ContactBean>() {
    @Override public ContactBean createFromParcel(Parcel source) {
      return new ContactBean(source);
    }

    @Override public ContactBean[] newArray(int size) {
      return new ContactBean[size];
    }
  };

  @Override public int describeContents() {
    // Returns 0 because none of the fields carry file descriptors.
    return 0;
  }
}
