/*
 * Declares no fields, so reflection-based toString prints only the class name and identity hash.
 */
package legacy.backoffice.getissueassistreportbyid;

import org.apache.commons.lang.builder.ToStringBuilder;

public class ReportByTypeOutput {

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
