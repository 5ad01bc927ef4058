/*
 * Holds one store record for the store locator. Gson fills the @Expose fields, callers read and
 * change them through the getters and setters, and Store.Builder offers a fluent way to assemble
 * one in code. To pass a Store between Android components, writeToParcel flattens it and CREATOR
 * rebuilds it through the Parcel constructor. That constructor must read every field in exactly
 * the order, and with the matching kind of call, that it was written. The Builder covers only part
 * of the fields, so a built Store leaves the rest at their defaults.
 */
package com.valsaro.pr.mytmobile.model.storelocator;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class Store implements Parcelable {
    public String getDescription() {
        return description;
    }

    public List<Day> getEmergencyHours() {
        return emergencyHours;
    }

    public boolean getHasSprintStack() {
        return hasSprintStack;
    }

    public boolean getHasTmobileStack() {
        return hasTmobileStack;
    }

    public List<Day> getHolidayHours() {
        return holidayHours;
    }

    public String getId() {
        return id;
    }

    /**
     * May return null when the value was never set; StoreHelper treats null the same as false.
     */
    public Boolean getInStoreAppointment() {
        return inStoreAppointment;
    }

    public String getInStoreWaitTime() {
        return inStoreWaitTime;
    }

    public Location getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public List<String> getServices() {
        return services;
    }

    /**
     * Nullable like getInStoreAppointment; StoreHelper.isSpanishSupported maps null to false.
     */
    public Boolean getSpanish() {
        return spanish;
    }

    public List<Day> getStandardHours() {
        return standardHours;
    }

    public String getStoreDefinition() {
        return storeDefinition;
    }

    public float getStoreDistance() {
        return storeDistance;
    }

    public List<String> getStoreTag() {
        return storeTag;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDeviceRepair() {
        return deviceRepair;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceRepair(boolean deviceRepair) {
        this.deviceRepair = deviceRepair;
    }

    public void setEmergencyHours(List<Day> emergencyHours) {
        this.emergencyHours = emergencyHours;
    }

    public void setHasSprintStack(boolean hasSprintStack) {
        this.hasSprintStack = hasSprintStack;
    }

    public void setHasTmobileStack(boolean hasTmobileStack) {
        this.hasTmobileStack = hasTmobileStack;
    }

    public void setHolidayHours(List<Day> holidayHours) {
        this.holidayHours = holidayHours;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInStoreAppointment(Boolean inStoreAppointment) {
        this.inStoreAppointment = inStoreAppointment;
    }

    public void setInStoreWaitTime(String inStoreWaitTime) {
        this.inStoreWaitTime = inStoreWaitTime;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public void setServices(List<String> services) {
        this.services = services;
    }

    public void setSpanish(Boolean spanish) {
        this.spanish = spanish;
    }

    public void setStandardHours(List<Day> standardHours) {
        this.standardHours = standardHours;
    }

    public void setStoreDefinition(String storeDefinition) {
        this.storeDefinition = storeDefinition;
    }

    public void setStoreDistance(float storeDistance) {
        this.storeDistance = storeDistance;
    }

    public void setStoreTag(List<String> storeTag) {
        this.storeTag = storeTag;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Lists and location are printed through their own toString, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "Store{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", hasTmobileStack='" + hasTmobileStack + '\'' +
                ", hasSprintStack='" + hasSprintStack + '\'' +
                ", deviceRepair='" + deviceRepair + '\'' +
                ", storeDefinition='" + storeDefinition + '\'' +
                ", name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", telephone='" + telephone + '\'' +
                ", inStoreAppointment=" + inStoreAppointment +
                ", description='" + description + '\'' +
                ", inStoreWaitTime='" + inStoreWaitTime + '\'' +
                ", storeDistance=" + storeDistance +
                ", photos=" + photos +
                ", standardHours=" + standardHours +
                ", holidayHours=" + holidayHours +
                ", emergencyHours=" + emergencyHours +
                ", location=" + location +
                ", spanish=" + spanish +
                ", services=" + services +
                storeTag +
                '}';
    }

    /**
     * Android calls createFromParcel to rebuild a Store, which delegates to the Parcel
     * constructor, and calls newArray when it needs a typed array of them.
     */
    public static final Creator<Store> CREATOR = new Creator<Store>() {
        @Override
        public Store createFromParcel(Parcel source) {
            return new Store(source);
        }

        @Override
        public Store[] newArray(int size) {
            return new Store[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the flattened form carries no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes every field in a fixed order that the Parcel constructor reads back one to one.
        // Adding, removing or reordering a write without the same change there shifts every later
        // value and corrupts the rebuilt Store.
        dest.writeString(id);
        dest.writeString(type);
        // Primitive booleans go out as 1 or 0 and come back as true only for 1.
        dest.writeInt(hasTmobileStack ? 1 : 0);
        dest.writeInt(hasSprintStack ? 1 : 0);
        dest.writeInt(deviceRepair ? 1 : 0);
        dest.writeString(storeDefinition);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(telephone);
        // writeValue, unlike a primitive write, records a null Boolean so it is still null after
        // the round trip; spanish is written the same way.
        dest.writeValue(inStoreAppointment);
        dest.writeString(description);
        dest.writeString(inStoreWaitTime);
        dest.writeFloat(storeDistance);
        // writeList tags each element with its type, so readList needs the Photo class loader; the
        // Day lists use typed writes and are read back with Day.CREATOR instead.
        dest.writeList(photos);
        dest.writeTypedList(standardHours);
        dest.writeTypedList(holidayHours);
        dest.writeTypedList(emergencyHours);
        dest.writeParcelable(location, flags);
        dest.writeValue(spanish);
        dest.writeStringList(services);
        dest.writeStringList(storeTag);
    }

    /**
     * Copies only the fields the Builder has. Its hours list becomes standardHours, while url,
     * holidayHours and emergencyHours stay null and the three primitive booleans stay false. Lists
     * and location are assigned by reference.
     */
    public Store(Builder builder) {
        setId(builder.id);
        setStoreDefinition(builder.storeDefinition);
        setType(builder.type);
        setName(builder.name);
        setTelephone(builder.telephone);
        setInStoreAppointment(builder.inStoreAppointment);
        setDescription(builder.description);
        setInStoreWaitTime(builder.inStoreWaitTime);
        setStoreDistance(builder.storeDistance);
        setPhotos(builder.photos);
        setStandardHours(builder.hours);
        setLocation(builder.location);
        setSpanish(builder.spanish);
        setServices(builder.services);
        setStoreTag(builder.storeTag);
    }

    /**
     * Mirrors writeToParcel: each read must match the write at the same position and of the same
     * kind. For example, the three readInt calls after type pair with the three boolean writes.
     */
    public Store(Parcel in) {
        id = in.readString();
        type = in.readString();
        hasTmobileStack = in.readInt() == 1;
        hasSprintStack = in.readInt() == 1;
        deviceRepair = in.readInt() == 1;
        storeDefinition = in.readString();
        name = in.readString();
        url = in.readString();
        telephone = in.readString();
        inStoreAppointment = (Boolean) in.readValue(Boolean.class.getClassLoader());
        description = in.readString();
        inStoreWaitTime = in.readString();
        storeDistance = in.readFloat();
        // readList fills a list it is given, so photos is created first. A photos list written as
        // null therefore comes back empty, while null Day lists come back as null from
        // createTypedArrayList.
        photos = new ArrayList<>();
        in.readList(photos, Photo.class.getClassLoader());
        standardHours = in.createTypedArrayList(Day.CREATOR);
        holidayHours = in.createTypedArrayList(Day.CREATOR);
        emergencyHours = in.createTypedArrayList(Day.CREATOR);
        // Location must be Parcelable for writeParcelable, and its class loader resolves the
        // stored class name.
        location = in.readParcelable(Location.class.getClassLoader());
        spanish = (Boolean) in.readValue(Boolean.class.getClassLoader());
        services = in.createStringArrayList();
        storeTag = in.createStringArrayList();
    }

    @Expose
    public String id;
    @Expose
    public String type;
    @Expose
    public boolean hasTmobileStack;
    @Expose
    public boolean hasSprintStack;
    @Expose
    public boolean deviceRepair;
    @Expose
    public String storeDefinition;
    @Expose
    public String name;
    @Expose
    public String url;
    @Expose
    public String telephone;
    @Expose
    public Boolean inStoreAppointment;
    @Expose
    public String description;
    @Expose
    public String inStoreWaitTime;
    @Expose
    public float storeDistance;
    /**
     * List fields start as null until Gson, a setter, the Builder or unparceling fills them, so
     * their getters may return null.
     */
    @Expose
    public List<Photo> photos = null;
    @Expose
    public List<Day> standardHours = null;
    @Expose
    public List<Day> holidayHours = null;
    @Expose
    public List<Day> emergencyHours = null;
    @Expose
    public Location location;
    @Expose
    public Boolean spanish;
    @Expose
    public List<String> services = null;
    @Expose
    public List<String> storeTag = null;

    /**
     * Each setter stores a value and returns this so calls chain, and build passes the builder to
     * Store(Builder). Nothing is validated: unset fields reach the Store as null or 0f.
     */
    public static final class Builder {
        /*
         * -------------------------------------------------------------------------------------------------------
         * Instance Fields
         * -------------------------------------------------------------------------------------------------------
         */

        public String id;
        public String type;
        public String storeDefinition;
        public String name;
        public String telephone;
        public Boolean inStoreAppointment;
        public String inStoreWaitTime;
        public String description;
        public float storeDistance;
        public List<Photo> photos;
        /**
         * Becomes the Store's standardHours; holiday and emergency hours cannot be set here.
         */
        public List<Day> hours;
        public Location location;
        public Boolean spanish;
        public List<String> services;
        public List<String> storeTag;

        public Builder() {
        }

        /*
         * -------------------------------------------------------------------------------------------------------
         * Build
         * -------------------------------------------------------------------------------------------------------
         */

        public Store build() {
            // Each call makes a new Store, but lists and location are shared by reference with the
            // builder and with every Store built from it.
            return new Store(this);
        }

        /*
         * -------------------------------------------------------------------------------------------------------
         * Setters
         * -------------------------------------------------------------------------------------------------------
         */

        public Builder description(String description) {
            this.description = description;
            return this;
        }


        public Builder hours(List<Day> hours) {
            this.hours = hours;
            return this;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder inStoreAppointment(Boolean inStoreAppointment) {
            this.inStoreAppointment = inStoreAppointment;
            return this;
        }

        public Builder inStoreWaitTime(String inStoreWaitTime) {
            this.inStoreWaitTime = inStoreWaitTime;
            return this;
        }

        public Builder location(Location location) {
            this.location = location;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder photos(List<Photo> photos) {
            this.photos = photos;
            return this;
        }

        public Builder services(List<String> services) {
            this.services = services;
            return this;
        }

        public Builder spanish(Boolean spanish) {
            this.spanish = spanish;
            return this;
        }

        public Builder storeDefinition(String storeDefinition) {
            this.storeDefinition = storeDefinition;
            return this;
        }

        public Builder storeDistance(float storeDistance) {
            this.storeDistance = storeDistance;
            return this;
        }

        public Builder storeTag(List<String> storeTag) {
            this.storeTag = storeTag;
            return this;
        }

        public Builder telephone(String telephone) {
            this.telephone = telephone;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }
    }
}
