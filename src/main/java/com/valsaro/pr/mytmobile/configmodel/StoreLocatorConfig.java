/*
 * Turns the store-locator JSON block into settings and URLs for store search, appointment services
 * and get-in-line queue services. The constructor first builds baseUriBuilder from primary_api_url
 * and method, which also sets baseUrl, and then parseConfig reads the radius and count defaults
 * and the two service maps. Any missing piece is filled with built-in defaults. The URL getters
 * join primaryUrl or baseUrl with a path looked up in one of the maps. Store search reuses the
 * shared baseUriBuilder and clears its query after each call.
 */
package com.valsaro.pr.mytmobile.configmodel;

import android.net.Uri;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.object.Verify;

import java.lang.reflect.Type;

public class StoreLocatorConfig
{
   /**
    * Used when the config lacks default_radius or is not a JSON object. DEFAULT_STORE_COUNT plays
    * the same role for default_store_return_count.
    */
   public static final Integer DEFAULT_RADIUS = 20;
   public static final Integer DEFAULT_STORE_COUNT = 10;
   public static final int DEFAULT_APPOINTMENT_DAYS = 14;
   public static final String KEY_ARG_LIST = "argList";
   public static final String GET_IN_LINE_QUEUE_TYPE = "In-line";

   /**
    * Base for salesforce service URLs, set by readSalesforceSettings or by the invalid-config
    * branch of parseConfig. It is separate from baseUrl, which prefixes the get-in-line URLs.
    */
   public String primaryUrl;
   public String baseUrl;
   public ArrayMap<String, String> salesforceServices;
   public ArrayMap<String, String> getInLineServices;
   /**
    * Shared and mutable. Search parameters are added to it for one request and then cleared.
    */
   public Uri.Builder baseUriBuilder;
   public Integer defaultRadius;
   public Integer defaultStoreCount;
   public boolean salesforceEnabled = true;
   public boolean getInLineEnabled = true;

   public StoreLocatorConfig(JsonElement config)
   {
      // This must run before any get-in-line URL is built because it is where baseUrl gets set;
      // parseConfig never touches baseUrl.
      baseUriBuilder = parsePrimaryUri(config);
      parseConfig(config);
   }

   @NonNull
   public final Uri.Builder buildBaseUri(@NonNull String method)
   {
      //In case there is no URL, default to the store-locator API
      String primaryUrl = "https://store-locator.example/prod/";
      Uri.Builder builder = Uri.parse(primaryUrl).buildUpon();
      baseUrl = builder.toString();
      builder.appendPath(method);
      return builder;
   }

   @VisibleForTesting
   public void parseRadiusDefaults(JsonElement config)
   {
      // This assumes config is an object, which parseConfig checks. For example,
      // {"default_radius":5} gives a radius of 5 and, with no count key, a store count of 10.
      JsonElement radius = config.getAsJsonObject().get("default_radius");
      defaultRadius = radius != null ?  radius.getAsInt() : DEFAULT_RADIUS;

      JsonElement count = config.getAsJsonObject().get("default_store_return_count");
      defaultStoreCount = count != null ?  count.getAsInt() : DEFAULT_STORE_COUNT;

      TmoLog.w("<StoreLocatorConfig> Default Radius: %d, Default count: %d",
         defaultRadius, defaultStoreCount);
   }

   @VisibleForTesting
   public void parseGetInLine(@NonNull JsonElement config)
   {
      // When get_in_line is missing or is not an object, getInLineEnabled stays true and the
      // services map is left unset.
      JsonElement services = config.getAsJsonObject().get("get_in_line");
      if (services instanceof JsonObject)
      {
         this.parseGetInLineEnabled(services);

         JsonElement element = services.getAsJsonObject().get("services");
         if (element != null)
         {
            Type type = new TypeToken<ArrayMap<String, String>>(){}.getType();
            getInLineServices = new Gson().fromJson(element, type);
         }
      }

      // A services map that is still unset, or empty according to Verify.isEmpty, is replaced with
      // the defaults.
      if (Verify.isEmpty(getInLineServices))
      {
         setDefaultGetInLineServices();
      }
   }

   @VisibleForTesting
   public void parseSalesforce(JsonElement config)
   {
      readSalesforceSettings(config);

      if (Verify.isEmpty(salesforceServices))
      {
         setDefaultSalesforceServices();
      }
   }

   public final void parseConfig(JsonElement config)
   {
      if (config instanceof JsonObject)
      {
         parseRadiusDefaults(config);
         // Salesforce parsing runs even without a salesforce block, because readSalesforceSettings
         // always resets primaryUrl to the default first.
         parseSalesforce(config);
         parseGetInLine(config);
      }
      else
      {
         // Non-object input, such as null, a JSON null, an array or a primitive, gets all defaults
         // here. The enabled flags keep their initial true.
         TmoLog.e("<StoreLocatorConfig> Setting values to defaults. Store Locator Config is invalid:, %s", config);
         primaryUrl = "https://store-locator.example/";
         setDefaultSalesforceServices();
         setDefaultGetInLineServices();
         defaultRadius = DEFAULT_RADIUS;
         defaultStoreCount = DEFAULT_STORE_COUNT;
      }
   }

   public final void readSalesforceSettings(JsonElement config)
   {
      //In case there is no URL, default to the store-locator API
      primaryUrl = "https://store-locator.example/";

      if (config instanceof JsonObject)
      {
         JsonElement salesforceBlock = config.getAsJsonObject().get("salesforce");
         if (salesforceBlock instanceof JsonObject)
         {
            JsonElement url = salesforceBlock.getAsJsonObject().get("primary_api_url");
            if (url != null)
            {
               primaryUrl = url.getAsString();
            }

            // Reads "enabled" inside the salesforce block, not at the top level of the config.
            this.parseSalesforceEnabled(salesforceBlock);

            JsonElement element = salesforceBlock.getAsJsonObject().get("services");
            if (element != null)
            {
               Type type = new TypeToken<ArrayMap<String, String>>(){}.getType();
               salesforceServices = new Gson().fromJson(element, type);
            }
         }


      }
      TmoLog.d("<StoreLocatorConfig> Salesforce Primary URL: %s", primaryUrl);
   }

   @VisibleForTesting public void parseGetInLineEnabled(@NonNull JsonElement config)
   {
      // The cast relies on parseGetInLine having already checked that the block is a JsonObject.
      JsonElement enabled = ((JsonObject)config).get("enabled");
      if (enabled != null)
      {
         getInLineEnabled = enabled.getAsBoolean();
      }
   }

   @NonNull
   public String getAddCustomerUrlString()
   {
      // Plain string concatenation. With baseUrl ".../prod/" and the default path, this gives
      // ".../prod/store-services/v1/queue/in-line".
      return  baseUrl + getInLineServices.get("add_customer");
   }

   public String getAppointmentReasonUrl(@NonNull String jd)
   {
      Uri.Builder builder = Uri.parse(primaryUrl + salesforceServices.get("reason")).buildUpon();
      builder.appendQueryParameter(KEY_ARG_LIST, jd);
      String uri = builder.build().toString();
      TmoLog.d("<StoreLocatorConfig> Appointment Reasons list url: %s", uri);
      return uri;
   }

   public String getAvailableAppointmentUrl(@NonNull String storeId, @NonNull String date,
                                            @NonNull String time)
   {
      Uri.Builder builder = Uri.parse(primaryUrl + salesforceServices.get("timeslots")).buildUpon();
      builder.appendQueryParameter("storeId", storeId);
      builder.appendQueryParameter("requestDateTime", date);
      builder.appendQueryParameter("numberOfDays", time);
      // appendQueryParameter encodes "/" in values as %2F. The replaceAll turns every %2F in the
      // whole URL back into "/", so a value "a/b" is sent as "a/b".
      String uri = builder.build().toString().replaceAll("%2F", "/");
      TmoLog.d("<StoreLocatorConfig> Available Appointment Url: %s", uri);
      return uri;
   }

   public String getCancelAppointmentUrl()
   {
      String uri = primaryUrl + salesforceServices.get("cancel");
      TmoLog.d("<StoreLocatorConfig> Cancel Appointment Url: %s", uri);
      return uri;
   }

   public String getCreateLeadUrl()
   {
      String uri = primaryUrl + salesforceServices.get("create_lead");
      TmoLog.d("<StoreLocatorConfig> Create Lead Url: %s", uri);
      return uri;
   }

   public Integer getDefaultRadius()
   {
      return defaultRadius;
   }

   public String getMyAppointmentUrl(@NonNull String leadid)
   {
      // The my_appointment path is joined to primaryUrl, and the lead id is sent as the leadId
      // query parameter.
      Uri.Builder builder = Uri.parse(primaryUrl + salesforceServices.get("my_appointment")).buildUpon();
      builder.appendQueryParameter("leadId", leadid);
      TmoLog.d("<StoreLocatorConfig> My Appointment Url: %s", builder.toString());
      return builder.toString();
   }

   @NonNull public String getReasonUrlString(@NonNull String storeId)
   {
      // Uses baseUrl with the get-in-line map, not primaryUrl with the salesforce map, and adds
      // storeId as a query parameter.
      Uri.Builder getUriBuilder = Uri.parse(baseUrl + getInLineServices.get("get_reasons")).buildUpon();
      getUriBuilder.appendQueryParameter("storeId", storeId);

      TmoLog.d("<StoreLocatorConfig> Available Appointment Url: %s", getUriBuilder.toString());
      return getUriBuilder.toString();
   }

   public String getRescheduleAppointmentUrl()
   {
      String uri = primaryUrl + salesforceServices.get("reschedule");
      TmoLog.d("<StoreLocatorConfig> Reschedule Appointment Url: %s", uri);
      return uri;
   }

   public String getScheduleAppointmentUrl()
   {
      String uri = primaryUrl + salesforceServices.get("schedule");
      TmoLog.d("<StoreLocatorConfig> Schedule Appointment Url: %s", uri);
      return uri;
   }

   @NonNull
   public String getStoreLocatorUrlString(double latitude, double longitude, int radius)
   {
      // getDefaultStoreCount is non-null here because parseConfig ran in the constructor. The
      // parameters are added to the shared builder, and clearQuery after build keeps the next call
      // from repeating them.
      baseUriBuilder.appendQueryParameter("count", getDefaultStoreCount().toString());
      baseUriBuilder.appendQueryParameter("latitude", ((Double) latitude).toString());
      baseUriBuilder.appendQueryParameter("longitude", ((Double) longitude).toString());
      baseUriBuilder.appendQueryParameter("radius", ((Integer) radius).toString());

      String uri = baseUriBuilder.build().toString();
      baseUriBuilder.clearQuery();
      return uri;
   }

   @VisibleForTesting public void parseSalesforceEnabled(@NonNull JsonElement config)
   {
      // getAsJsonObject requires an object. The only caller in this class passes the salesforce
      // block after its instanceof check.
      JsonElement enabled = config.getAsJsonObject().get("enabled");
      if (enabled != null)
      {
         salesforceEnabled = enabled.getAsBoolean();
      }
   }

   public boolean isGetInLineEnabled()
   {
      return getInLineEnabled;
   }

   public boolean isSalesforceAppointmentEnabled()
   {
      return salesforceEnabled;
   }

   public final Uri.Builder parsePrimaryUri(JsonElement config)
   {
      if (config instanceof JsonObject)
      {
         //Process the primary API URL
         JsonObject jso = (JsonObject)config;
         if (jso.has("primary_api_url"))
         {
            String primaryUrl = jso.get("primary_api_url").getAsString();
            baseUrl = primaryUrl;
            if (primaryUrl != null && !primaryUrl.isEmpty())
            {
               if (jso.has("method"))
               {
                  Uri.Builder builder = Uri.parse(primaryUrl).buildUpon();
                  builder.appendPath(jso.get("method").getAsString());
                  return builder;
               }
               return Uri.parse(primaryUrl).buildUpon();
            }
            else
            {
               TmoLog.e("<StoreLocatorConfig> Url from config is null or empty.");
            }
         }
         else
         {
            TmoLog.e("<StoreLocatorConfig> No primary url provided from config.");
         }
      }
      else
      {
         TmoLog.e("<StoreLocatorConfig> StoreLocator block not found in config.");
      }

      // Every failure path ends here, using the fixed default URL with the getStoresByCoordinates
      // method, which also sets baseUrl.
      return buildBaseUri("getStoresByCoordinates");
   }

   public final void setDefaultSalesforceServices()
   {
      // A fresh map replaces any parsed one outright rather than merging with it. Its keys are the
      // ones the appointment and lead URL getters look up.
      salesforceServices = new ArrayMap<>();
      salesforceServices.put("create_lead", "lead-services/v1/store/create-lead");
      salesforceServices.put("get_lead", "lead-services/v1/store/get-lead");
      salesforceServices.put("timeslots", "store-appointment/v1/store/appointment/available");
      salesforceServices.put("schedule", "store-appointment/v1/store/appointment/schedule");
      salesforceServices.put("reschedule", "store-appointment/v1/store/appointment/reschedule");
      salesforceServices.put("cancel", "store-appointment/v1/store/appointment/cancel");
      salesforceServices.put("reason", "store-appointment/v1/store/appointment/reasonlist");
      salesforceServices.put("my_appointment", "store-appointment/v1/store/appointment/myappointments");
   }

   public Integer getDefaultStoreCount()
   {
      return defaultStoreCount;
   }

   public final void setDefaultGetInLineServices()
   {
      // Provides the get_reasons and add_customer paths that getReasonUrlString and
      // getAddCustomerUrlString append to baseUrl.
      getInLineServices = new ArrayMap<>();
      getInLineServices.put("get_reasons", "/store-services/v1/queue/get-reasons-for-visit");
      getInLineServices.put("add_customer", "store-services/v1/queue/in-line");
   }
}
