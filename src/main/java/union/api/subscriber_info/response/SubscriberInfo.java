/*
 * Models an account record read from JSON by Gson: an account number, the balance and due date,
 * flags, four enum-typed attributes, a count of active lines, plan details and a list of lines.
 * Each enum maps its JSON string to a constant through @SerializedName for Gson, and also keeps a
 * static map so callers can turn a string into a constant with fromValue. The with* setters return
 * the same instance so fields can be set in a chain. equals and hashCode use the same twelve
 * fields, with the nested objects compared through their own equals.
 */
package union.api.subscriber_info.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SubscriberInfo {

    /**
     * Starts as an empty list, so a response without a "lines" key yields an empty list rather
     * than null; the setter, with* method and full constructor store the caller's list itself in
     * place of it.
     */
    @Expose
    @SerializedName("lines")
    public List<Line> lines = new ArrayList<Line>();
    /**
     * Read from the upper-case JSON key "BAN"; if the key is absent the value stays 0.
     */
    @Expose
    @SerializedName("BAN")
    public long ban;
    @Expose
    @SerializedName("balance_due")
    public double balanceDue;
    @Expose
    @SerializedName("due_date")
    public String dueDate;
    /**
     * Both flags are primitives, so a missing key reads as false, the same as an explicit false.
     */
    @Expose
    @SerializedName("is_easy_pay")
    public boolean isEasyPay;
    @Expose
    @SerializedName("is_order_active")
    public boolean isOrderActive;
    @Expose
    @SerializedName("customer_type")
    public SubscriberInfo.CustomerType customerType;
    @Expose
    @SerializedName("account_type")
    public SubscriberInfo.AccountType accountType;
    @Expose
    @SerializedName("status")
    public SubscriberInfo.Status status;
    @Expose
    @SerializedName("user_role")
    public SubscriberInfo.UserRole userRole;
    /**
     * Stored as read and not tied to lines: nothing checks that it matches lines.size() or counts
     * only active entries.
     */
    @Expose
    @SerializedName("num_active_lines")
    public long numActiveLines;
    @Expose
    @SerializedName("plan_details")
    public PlanDetails planDetails;

    /**
     * 
     * @return The lines
     */
    public List<Line> getLines() {
        return lines;
    }

    /**
     * 
     * @param lines
     *     The lines
     */
    public void setLines(List<Line> lines) {
        this.lines = lines;
    }

    public SubscriberInfo withLines(List<Line> lines) {
        this.lines = lines;
        return this;
    }

    /**
     * 
     * @return The ban
     */
    public long getBAN() {
        return ban;
    }

    /**
     * 
     * @param ban
     *     The BAN
     */
    public void setBAN(long ban) {
        this.ban = ban;
    }

    public SubscriberInfo withBAN(long ban) {
        this.ban = ban;
        return this;
    }

    /**
     * 
     * @return The balanceDue
     */
    public double getBalanceDue() {
        return balanceDue;
    }

    /**
     * 
     * @param balanceDue
     *     The balance_due
     */
    public void setBalanceDue(double balanceDue) {
        this.balanceDue = balanceDue;
    }

    public SubscriberInfo withBalanceDue(double balanceDue) {
        this.balanceDue = balanceDue;
        return this;
    }

    /**
     * 
     * @return The dueDate
     */
    public String getDueDate() {
        return dueDate;
    }

    /**
     * 
     * @param dueDate
     *     The due_date
     */
    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public SubscriberInfo withDueDate(String dueDate) {
        this.dueDate = dueDate;
        return this;
    }

    /**
     * 
     * @return The isEasyPay
     */
    public boolean isIsEasyPay() {
        return isEasyPay;
    }

    /**
     * 
     * @param isEasyPay
     *     The is_easy_pay
     */
    public void setIsEasyPay(boolean isEasyPay) {
        this.isEasyPay = isEasyPay;
    }

    public SubscriberInfo withIsEasyPay(boolean isEasyPay) {
        this.isEasyPay = isEasyPay;
        return this;
    }

    /**
     * 
     * @return The isOrderActive
     */
    public boolean isIsOrderActive() {
        return isOrderActive;
    }

    /**
     * 
     * @param isOrderActive
     *     The is_order_active
     */
    public void setIsOrderActive(boolean isOrderActive) {
        this.isOrderActive = isOrderActive;
    }

    public SubscriberInfo withIsOrderActive(boolean isOrderActive) {
        this.isOrderActive = isOrderActive;
        return this;
    }

    /**
     * 
     * @return The customerType
     */
    public SubscriberInfo.CustomerType getCustomerType() {
        return customerType;
    }

    /**
     * 
     * @param customerType
     *     The customer_type
     */
    public void setCustomerType(SubscriberInfo.CustomerType customerType) {
        this.customerType = customerType;
    }

    public SubscriberInfo withCustomerType(SubscriberInfo.CustomerType customerType) {
        this.customerType = customerType;
        return this;
    }

    /**
     * 
     * @return The accountType
     */
    public SubscriberInfo.AccountType getAccountType() {
        return accountType;
    }

    /**
     * 
     * @param accountType
     *     The account_type
     */
    public void setAccountType(SubscriberInfo.AccountType accountType) {
        this.accountType = accountType;
    }

    public SubscriberInfo withAccountType(SubscriberInfo.AccountType accountType) {
        this.accountType = accountType;
        return this;
    }

    /**
     * 
     * @return The status
     */
    public SubscriberInfo.Status getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The status
     */
    public void setStatus(SubscriberInfo.Status status) {
        this.status = status;
    }

    public SubscriberInfo withStatus(SubscriberInfo.Status status) {
        this.status = status;
        return this;
    }

    /**
     * 
     * @return The userRole
     */
    public SubscriberInfo.UserRole getUserRole() {
        return userRole;
    }

    /**
     * 
     * @param userRole
     *     The user_role
     */
    public void setUserRole(SubscriberInfo.UserRole userRole) {
        this.userRole = userRole;
    }

    public SubscriberInfo withUserRole(SubscriberInfo.UserRole userRole) {
        this.userRole = userRole;
        return this;
    }

    /**
     * 
     * @return The numActiveLines
     */
    public long getNumActiveLines() {
        return numActiveLines;
    }

    /**
     * 
     * @param numActiveLines
     *     The num_active_lines
     */
    public void setNumActiveLines(long numActiveLines) {
        this.numActiveLines = numActiveLines;
    }

    public SubscriberInfo withNumActiveLines(long numActiveLines) {
        this.numActiveLines = numActiveLines;
        return this;
    }

    /**
     * 
     * @return The planDetails
     */
    public PlanDetails getPlanDetails() {
        return planDetails;
    }

    /**
     * 
     * @param planDetails
     *     The plan_details
     */
    public void setPlanDetails(PlanDetails planDetails) {
        this.planDetails = planDetails;
    }

    public SubscriberInfo withPlanDetails(PlanDetails planDetails) {
        this.planDetails = planDetails;
        return this;
    }

    @Override
    public String toString() {
        // Reflection prints every field, including the nested objects through their own toString.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, which keeps the equals/hashCode contract;
        // balanceDue is hashed by its bit pattern.
        return new HashCodeBuilder().append(ban).append(balanceDue).append(dueDate).append(isEasyPay).append(isOrderActive).append(customerType).append(accountType).append(status).append(userRole).append(numActiveLines).append(planDetails).append(lines).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof SubscriberInfo) == false) {
            return false;
        }
        SubscriberInfo rhs = ((SubscriberInfo) other);
        // The lines lists are compared element by element and in order, so the same lines in a
        // different order make the objects unequal.
        return new EqualsBuilder().append(ban, rhs.ban).append(balanceDue, rhs.balanceDue).append(dueDate, rhs.dueDate).append(isEasyPay, rhs.isEasyPay).append(isOrderActive, rhs.isOrderActive).append(customerType, rhs.customerType).append(accountType, rhs.accountType).append(status, rhs.status).append(userRole, rhs.userRole).append(numActiveLines, rhs.numActiveLines).append(planDetails, rhs.planDetails).append(lines, rhs.lines).isEquals();
    }

    /**
     * Each constant's value is the same string as its name and as its JSON form.
     */
    public enum CustomerType {

        @SerializedName("PRE")
        PRE("PRE"),
        @SerializedName("POST")
        POST("POST");
        public final String value;
        /**
         * Filled in the static block rather than in the constructor, because the constants are
         * built before this static field is initialized. A put there would fail with a
         * NullPointerException. The map is public and mutable.
         */
        public final static Map<String, CustomerType> byValue = new HashMap<String, CustomerType>();

        static {
            for (CustomerType type : CustomerType.values()) {
                byValue.put(type.value, type);
            }
        }

        private CustomerType(String value) {
            this.value = value;
        }

        /**
         * Looks the string up in byValue, which is case-sensitive: "POST" returns POST, while
         * "post" or null finds nothing and throws IllegalArgumentException with the input as its
         * message.
         */
        public static SubscriberInfo.CustomerType fromValue(String description) {
            SubscriberInfo.CustomerType type = byValue.get(description);
            if (type == null) {
                throw new IllegalArgumentException(description);
            }
            return type;
        }

        @Override
        public String toString() {
            // Returns the value string, so string concatenation shows the same text as the JSON.
            return this.value;
        }
    }

    public enum AccountType {

        @SerializedName("IR")
        IR("IR"),
        @SerializedName("IM")
        IM("IM"),
        @SerializedName("IG")
        IG("IG"),
        @SerializedName("IF")
        IF("IF"),
        @SerializedName("IQ")
        IQ("IQ"),
        @SerializedName("SY")
        SY("SY"),
        @SerializedName("SE")
        SE("SE");
        public final String value;
        public final static Map<String, AccountType> byValue = new HashMap<String, AccountType>();

        static {
            for (AccountType type : AccountType.values()) {
                byValue.put(type.value, type);
            }
        }

        private AccountType(String value) {
            this.value = value;
        }

        /**
         * Same lookup rule as CustomerType.fromValue: an exact match on one of the seven codes,
         * otherwise IllegalArgumentException.
         */
        public static SubscriberInfo.AccountType fromValue(String description) {
            SubscriberInfo.AccountType type = byValue.get(description);
            if (type == null) {
                throw new IllegalArgumentException(description);
            }
            return type;
        }

        @Override
        public String toString() {
            return this.value;
        }
    }

    public enum Status {

        @SerializedName("ACTIVE")
        ACTIVE("ACTIVE"),
        @SerializedName("CANCELLED")
        CANCELLED("CANCELLED"),
        @SerializedName("RESTRICTED")
        RESTRICTED("RESTRICTED"),
        @SerializedName("SUSPENDED")
        SUSPENDED("SUSPENDED");
        public final String value;
        public final static Map<String, Status> byValue = new HashMap<String, Status>();

        static {
            for (Status status : Status.values()) {
                byValue.put(status.value, status);
            }
        }

        private Status(String value) {
            this.value = value;
        }

        /**
         * An unknown or null status string throws rather than returning null, so callers must
         * handle the exception.
         */
        public static SubscriberInfo.Status fromValue(String description) {
            SubscriberInfo.Status status = byValue.get(description);
            if (status == null) {
                throw new IllegalArgumentException(description);
            }
            return status;
        }

        @Override
        public String toString() {
            return this.value;
        }
    }

    public enum UserRole {

        @SerializedName("PAH")
        PAH("PAH"),
        @SerializedName("FULL")
        FULL("FULL"),
        @SerializedName("STANDARD")
        STANDARD("STANDARD"),
        /**
         * Status also has a RESTRICTED constant, but each enum has its own byValue map, so
         * UserRole.fromValue("RESTRICTED") and Status.fromValue("RESTRICTED") return different
         * constants with no clash.
         */
        @SerializedName("RESTRICTED")
        RESTRICTED("RESTRICTED");
        public final String value;
        public final static Map<String, UserRole> byValue = new HashMap<String, UserRole>();

        static {
            for (UserRole role : UserRole.values()) {
                byValue.put(role.value, role);
            }
        }

        private UserRole(String value) {
            this.value = value;
        }

        public static SubscriberInfo.UserRole fromValue(String description) {
            SubscriberInfo.UserRole role = byValue.get(description);
            if (role == null) {
                throw new IllegalArgumentException(description);
            }
            return role;
        }

        @Override
        public String toString() {
            return this.value;
        }
    }

    /**
     * Parameters come in a different order from the field declarations, with lines last. The list
     * is stored as given, so passing null replaces the empty default with null.
     */
    public SubscriberInfo(long ban, double balanceDue, String dueDate, boolean isEasyPay, boolean isOrderActive, SubscriberInfo.CustomerType customerType, SubscriberInfo.AccountType accountType, SubscriberInfo.Status status, SubscriberInfo.UserRole userRole, long numActiveLines, PlanDetails planDetails, List<Line> lines) {
        super();
        this.ban = ban;
        this.balanceDue = balanceDue;
        this.dueDate = dueDate;
        this.isEasyPay = isEasyPay;
        this.isOrderActive = isOrderActive;
        this.customerType = customerType;
        this.accountType = accountType;
        this.status = status;
        this.userRole = userRole;
        this.numActiveLines = numActiveLines;
        this.planDetails = planDetails;
        this.lines = lines;
    }

    /**
     * Used by Gson; it leaves lines as an empty list and every other reference field null until
     * values are read.
     */
    public SubscriberInfo() {
    }

}
