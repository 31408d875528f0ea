/*
 * Resolves and applies the app's display language. The choice stored under LANGUAGE_SET is either
 * a fixed LanguageSet value or AUTO. Under AUTO the system's first locale decides, and traditional
 * Chinese (Hant, TW, HK, MO) is detected before anything else. getCurrentLanguage returns a
 * LanguageSet string, getCurrentLanguageName turns the stored choice into a Locale, and
 * wrapContext builds a new context with that Locale. The force, follow and reset methods instead
 * rewrite, in place, the configuration of an existing context's resources reached through a
 * WeakReference.
 */
package com.common.baselibrary.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.util.Log;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.global.Constant;
import com.common.rootbaselibrary.global.LanguageSet;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Static helpers only, with no cached state; the stored choice is read again on every call, so a
 * change to LANGUAGE_SET applies on the next call.
 */
public class LanguageUtil {


    /**
     * 当前选择的语言
     */
    public static String getCurrentLanguage(){
        // Returns the stored value unchanged unless it is AUTO. Under AUTO, traditional Chinese is
        // checked first, then the system language prefix is mapped to a LanguageSet value, with
        // English for any unlisted language. For example, a system locale "de_DE" yields GERMAN
        // and "uk_UA" yields EN.
        MMKV mmkv = MMKV.defaultMMKV();
        String languageSet = mmkv.decodeString("LANGUAGE_SET", Constant.getDefaultLanguage());
        LogUtils.i("AppUtil.getLanguageSet()="+AppUtil.getLanguageSet());
        if (LanguageSet.AUTO.toString().equals(languageSet)) {
            if (isTW(languageSet)) {
                languageSet = LanguageSet.ZH_TW.toString();
                return languageSet;
            }
            // The mapping uses the first two characters of the locale string from LanguageUtils,
            // while the Chinese test uses this class's getSystemLanguage. A locale string shorter
            // than two characters makes substring throw.
            String systemLanguage = LanguageUtils.getSystemLanguage().toString();
            systemLanguage = systemLanguage.substring(0, 2);
            LogUtils.d("auto systemLanguage =" + systemLanguage);

            if (isZh(getSystemLanguage())) {

                languageSet = LanguageSet.ZH.toString();
            }
            else if ("ru".equalsIgnoreCase(systemLanguage)) {
                languageSet = LanguageSet.RUSSIA.toString();
            } else if ("ar".equalsIgnoreCase(systemLanguage)) {
                languageSet = LanguageSet.ARABIC.toString();
            } else if ("cs".equalsIgnoreCase(systemLanguage)) {
                languageSet = LanguageSet.CZECH.toString();
            } else if ("de".equalsIgnoreCase(systemLanguage)) {
                languageSet = LanguageSet.GERMAN.toString();
            } else if ("es".equalsIgnoreCase(systemLanguage)) {
                languageSet = LanguageSet.SPANISH.toString();
            } else if ("fr".equalsIgnoreCase(systemLanguage)) {
                languageSet = LanguageSet.FRENCH.toString();
            } else if ("it".equalsIgnoreCase(systemLanguage)) {
                languageSet = LanguageSet.ITALIAN.toString();
            } else if ("ja".equalsIgnoreCase(systemLanguage)) {
                languageSet = LanguageSet.JAPANESE.toString();
            } else if ("ko".equalsIgnoreCase(systemLanguage)) {
                languageSet = LanguageSet.KOREAN.toString();
            } else if ("nl".equalsIgnoreCase(systemLanguage)) {
                languageSet = LanguageSet.DUTCH.toString();
            } else if ("pl".equalsIgnoreCase(systemLanguage)) {
                languageSet = LanguageSet.POLISH.toString();
            } else if ("pt".equalsIgnoreCase(systemLanguage)) {
                languageSet = LanguageSet.PORTUGUESE.toString();
            } else {
                languageSet = LanguageSet.EN.toString();
            }
        }

        return languageSet;
    }
    /**
     * Under AUTO, returns true when the system locale is traditional Chinese; otherwise returns
     * true only for an explicit ZH_TW setting.
     */
    private static boolean isTW(String languageSet) {
        if (LanguageSet.AUTO.toString().equals(languageSet)) {
            String systemLanguage = LanguageUtil.getSystemLanguage().toString();
            Log.d("isTW", "systemLanguage =" + systemLanguage);
            if (isHant(systemLanguage)) {
                return true;
            }
        } else {
            if (LanguageSet.ZH_TW.toString().equals(languageSet)) {
                return true;
            }
        }
        return false;
    }
    /**
     * 判断是否是中文繁体
     */
    private static boolean isHant(String systemLanguage) {
        // Works on Locale.toString() output. A locale with a script prints like "zh_TW_#Hant" and
        // matches the Hant test, while locales without a script need an exact zh_TW, zh_HK or
        // zh_MO match.
        return systemLanguage.contains("Hant") || "zh_TW".equals(systemLanguage) || "zh_HK".equals(systemLanguage) || "zh_MO".equals(systemLanguage);
    }

    public static Locale getCurrentLanguageName(Context context) {
        MMKVUtil mmkvUtil = MMKVUtil.getInstance();
        // Reads the same LANGUAGE_SET key through MMKVUtil. Under AUTO, systems that are not
        // traditional Chinese get the first locale of the given context's configuration, not of
        // the system configuration. Fixed settings map to a language plus region, and an
        // unrecognised stored value returns null.
        String languageSet = mmkvUtil.getString("LANGUAGE_SET", Constant.getDefaultLanguage());

        if (LanguageSet.AUTO.toString().equals(languageSet)) {

            String systemLanguage = getSystemLanguage().toString();
            Log.d("LanguageUtil", "systemLanguage =" + systemLanguage);
            if (isHant(systemLanguage)) {
                return new Locale("zh", "TW");
            } else {
                //只返回获取的系统语言的第一个语言
                LocaleList locales = context.getResources().getConfiguration().getLocales();
                Locale defaultLocale = locales.get(0);
                return defaultLocale;
            }
        } else if (LanguageSet.EN.toString().equals(languageSet)) {
            return new Locale("en", "US");
        } else if (LanguageSet.ZH.toString().equals(languageSet)) {
            return new Locale("zh", "CN");
        }  else if (LanguageSet.RUSSIA.toString().equals(languageSet)) {
            // 俄语
            return new Locale("ru", "RU");
        } else if (LanguageSet.ARABIC.toString().equals(languageSet)) {
            // 阿拉伯语
            return new Locale("ar", "AE");
        } else if (LanguageSet.CZECH.toString().equals(languageSet)) {
            // 捷克语
            return new Locale("cs", "CZ");
        } else if (LanguageSet.GERMAN.toString().equals(languageSet)) {
            // 德语
            return new Locale("de", "DE");
        } else if (LanguageSet.SPANISH.toString().equals(languageSet)) {
            // 西班牙语
            return new Locale("es", "ES");
        } else if (LanguageSet.FRENCH.toString().equals(languageSet)) {
            // 法语
            return new Locale("fr", "FR");
        } else if (LanguageSet.ITALIAN.toString().equals(languageSet)) {
            // 意大利语
            return new Locale("it", "IT");
        } else if (LanguageSet.JAPANESE.toString().equals(languageSet)) {
            // 日语
            return new Locale("ja", "JP");
        } else if (LanguageSet.KOREAN.toString().equals(languageSet)) {
            // 韩语
            return new Locale("ko", "KR");
        } else if (LanguageSet.DUTCH.toString().equals(languageSet)) {
            // 荷兰语
            return new Locale("nl", "NL");
        } else if (LanguageSet.POLISH.toString().equals(languageSet)) {
            // 波兰语
            return new Locale("pl", "PL");
        } else if (LanguageSet.PORTUGUESE.toString().equals(languageSet)) {
            // 葡萄牙语
            return new Locale("pt", "PT");
        }else if (LanguageSet.ZH_TW.toString().equals(languageSet)) {
            return new Locale("zh", "TW");
        }
        return null;
    }


    public static Context wrapContext(Context context) {
        // The stored setting must resolve to a non-null Locale, because getLanguage is called on
        // the result. The configuration is copied, so the passed context's resources stay
        // unchanged and only the returned context carries the chosen locale.
        Locale languageTag = getCurrentLanguageName(context);
        Log.d("LanguageUtil", "wrapContext languageTag = " + languageTag.getLanguage());

        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocales(new LocaleList(languageTag));
        configuration.setLocale(languageTag);
        return context.createConfigurationContext(configuration);
    }


    /**
     * Get system language
     */
    public static Locale getSystemLanguage() {
        // Reads Resources.getSystem(), the device-wide configuration, so locale changes the
        // methods below apply to an app context's resources are not seen here. The first entry of
        // the locale list is returned.
        LocaleListCompat emptyLocaleList = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
        return emptyLocaleList.get(0);
    }

    public static boolean isZhCNHans(Locale locale) {
        // Compares the lowercased BCP 47 tag. "zh-Hans-CN" matches on "hans", and exact "zh-cn"
        // tags also return true.
        String languageTag = locale.toLanguageTag().toLowerCase();
        LogUtils.i("isZhCNHans :"+languageTag);
        return languageTag.contains("hans") || languageTag.equals("zh-cn");
    }

    // if the system language differs from the target language, switch the resources to the target language
    public static boolean forceLocaleLanguage(WeakReference<Context> contextWeakReference,Locale targetLanguage) {
        // Updates only when the system language code does not contain the target's code: system
        // "en" with target "zh" triggers an update, while "zh" with "zh" returns false and changes
        // nothing. The Configuration from getConfiguration() is modified in place and pushed back
        // with updateConfiguration. A cleared WeakReference or any other exception is caught and
        // yields false.
        boolean ret = false;
        try {
            Context context = contextWeakReference.get();
            // get resources in current language
            Configuration configuration = context.getResources().getConfiguration();
            Locale systemLanguage = LanguageUtil.getSystemLanguage();
            LogUtils.i("forceLocaleLanguage getSystemLanguage:" + systemLanguage.getLanguage());
            if (!systemLanguage.getLanguage().contains(targetLanguage.getLanguage())) {
                // force to update language
                configuration.setLocale(targetLanguage);
                ret = true;
                context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return ret;
    }
    public static boolean autoForceLocaleLanguage(WeakReference<Context> contextWeakReference,Locale targetLanguage) {
        // Performs the same in-place update without the comparison, so the target is always
        // applied. Returns true once updateConfiguration completes, and false if anything throws,
        // including a cleared reference.
        boolean ret = false;
        try {
            Context context = contextWeakReference.get();
            // get resources in current language
            Configuration configuration = context.getResources().getConfiguration();
            // force to update language
            configuration.setLocale(targetLanguage);
            context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
            ret = true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    // switch the resources to the system language if it is supported, otherwise to English
    public static boolean followSystemLanguage(WeakReference<Context> contextWeakReference) {

        // Traditional Chinese systems get Locale.TAIWAN. Otherwise the first two characters of the
        // locale string select a language-only Locale from the supported set, and any other
        // language falls back to English. Every path therefore ends in autoForceLocaleLanguage and
        // returns its result.
        Locale systemLanguageLocale = LanguageUtil.getSystemLanguage();
        if (isHant(systemLanguageLocale.toString())) {
            return LanguageUtil.autoForceLocaleLanguage(contextWeakReference,Locale.TAIWAN);
        } else {
            String country = systemLanguageLocale.toString().substring(0,2);
            LogUtils.d("followSystemLanguage country = " + country +", systemLanguageLocale.toString() = " + systemLanguageLocale.toString());
            if ("zh".equalsIgnoreCase(country)) {
                //  China
                return LanguageUtil.autoForceLocaleLanguage(contextWeakReference,new Locale("zh"));
            }else if ("en".equalsIgnoreCase(country)) {
                //  English
                return LanguageUtil.autoForceLocaleLanguage(contextWeakReference,new Locale("en"));
            }else if ("ar".equalsIgnoreCase(country)) {
                //  Arabic
                return LanguageUtil.autoForceLocaleLanguage(contextWeakReference,new Locale("ar"));
            }else if ("cs".equalsIgnoreCase(country)) {
                //  Czech
                return LanguageUtil.autoForceLocaleLanguage(contextWeakReference,new Locale("cs"));
            }else if ("de".equalsIgnoreCase(country)) {
                //  German
                return LanguageUtil.autoForceLocaleLanguage(contextWeakReference,new Locale("de"));
            }else if ("es".equalsIgnoreCase(country)) {
                //  Spanish
                return LanguageUtil.autoForceLocaleLanguage(contextWeakReference,new Locale("es"));
            }else if ("fr".equalsIgnoreCase(country)) {
                //  French
                return LanguageUtil.autoForceLocaleLanguage(contextWeakReference,new Locale("fr"));
            }else if ("it".equalsIgnoreCase(country)) {
                //  Italian
                return LanguageUtil.autoForceLocaleLanguage(contextWeakReference,new Locale("it"));
            }else if ("ja".equalsIgnoreCase(country)) {
                //  Japanese
                return LanguageUtil.autoForceLocaleLanguage(contextWeakReference,new Locale("ja"));
            }else if ("ko".equalsIgnoreCase(country)) {
                //  Korean
                return LanguageUtil.autoForceLocaleLanguage(contextWeakReference,new Locale("ko"));
            }else if ("nl".equalsIgnoreCase(country)) {
                //  Dutch
                return LanguageUtil.autoForceLocaleLanguage(contextWeakReference,new Locale("nl"));
            }else if ("pl".equalsIgnoreCase(country)) {
                //  Polish
                return LanguageUtil.autoForceLocaleLanguage(contextWeakReference,new Locale("pl"));
            }else if ("pt".equalsIgnoreCase(country)) {
                //  Portuguese
                return LanguageUtil.autoForceLocaleLanguage(contextWeakReference,new Locale("pt"));
            }else if ("ru".equalsIgnoreCase(country)) {
                //  Russian
                return LanguageUtil.autoForceLocaleLanguage(contextWeakReference,new Locale("ru"));
            }

            // If the system language is not in the specified range, force update to English
            // without handling some languages e. g. Ukraine, Hungary
            LogUtils.e("followSystemLanguage, Thermal master do not support current language, force English");
            return LanguageUtil.autoForceLocaleLanguage(contextWeakReference,new Locale("en"));
        }
    }
    // restore the system default language on the context's resources
    public static void resetSystemLanguage(WeakReference<Context> contextWeakReference) {
        try {
            // Puts the first system locale back on the context's resources in place, undoing an
            // earlier force. Failures, including a cleared reference, are only logged, and the
            // caller gets no status.
            Context context = contextWeakReference.get();
            // get resources in current language
            Configuration configuration = context.getResources().getConfiguration();
            // force to update language
            // update the language with system
            LocaleListCompat emptyLocaleList = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
            configuration.setLocale(emptyLocaleList.get(0));
            context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static boolean isZh(Locale locale) {
        // Compares only the language code, so zh_CN, zh_TW and zh-Hant locales all count as
        // Chinese.
        LogUtils.i("isZh :" + locale.getLanguage());
        return "zh".equals(locale.getLanguage());
    }

}
