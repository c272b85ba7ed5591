package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.EnumType

/**
 * The three-letter currency codes that represent the world currencies used in stores. These include
 * standard ISO 4217 codes, legacy codes,
 * and non-standard codes.
 */
enum class CurrencyCode(
  /**
   * The three-letter currency codes that represent the world currencies used in stores. These include
   * standard ISO 4217 codes, legacy codes,
   * and non-standard codes.
   */
  val rawValue: String
) {
  /**
   * United States Dollars (USD).
   */
  USD("USD"),
  /**
   * Euro (EUR).
   */
  EUR("EUR"),
  /**
   * United Kingdom Pounds (GBP).
   */
  GBP("GBP"),
  /**
   * Canadian Dollars (CAD).
   */
  CAD("CAD"),
  /**
   * Afghan Afghani (AFN).
   */
  AFN("AFN"),
  /**
   * Albanian Lek (ALL).
   */
  ALL("ALL"),
  /**
   * Algerian Dinar (DZD).
   */
  DZD("DZD"),
  /**
   * Angolan Kwanza (AOA).
   */
  AOA("AOA"),
  /**
   * Argentine Pesos (ARS).
   */
  ARS("ARS"),
  /**
   * Armenian Dram (AMD).
   */
  AMD("AMD"),
  /**
   * Aruban Florin (AWG).
   */
  AWG("AWG"),
  /**
   * Australian Dollars (AUD).
   */
  AUD("AUD"),
  /**
   * Barbadian Dollar (BBD).
   */
  BBD("BBD"),
  /**
   * Every entry's rawValue equals its constant name, including UNKNOWN__, whether or not the entry
   * has its own doc comment.
   */
  AZN("AZN"),
  /**
   * Bangladesh Taka (BDT).
   */
  BDT("BDT"),
  /**
   * Bahamian Dollar (BSD).
   */
  BSD("BSD"),
  BHD("BHD"),
  /**
   * Burundian Franc (BIF).
   */
  BIF("BIF"),
  BYN("BYN"),
  /**
   * Belizean Dollar (BZD).
   */
  BZD("BZD"),
  /**
   * Bermudian Dollar (BMD).
   */
  BMD("BMD"),
  BTN("BTN"),
  BAM("BAM"),
  /**
   * Brazilian Real (BRL).
   */
  BRL("BRL"),
  BOB("BOB"),
  /**
   * Botswana Pula (BWP).
   */
  BWP("BWP"),
  BND("BND"),
  BGN("BGN"),
  MMK("MMK"),
  KHR("KHR"),
  CVE("CVE"),
  KYD("KYD"),
  XAF("XAF"),
  CLP("CLP"),
  CNY("CNY"),
  COP("COP"),
  KMF("KMF"),
  CDF("CDF"),
  /**
   * Costa Rican Colón (CRC).
   */
  CRC("CRC"),
  HRK("HRK"),
  CZK("CZK"),
  DKK("DKK"),
  DJF("DJF"),
  DOP("DOP"),
  XCD("XCD"),
  EGP("EGP"),
  ERN("ERN"),
  ETB("ETB"),
  FKP("FKP"),
  XPF("XPF"),
  FJD("FJD"),
  GIP("GIP"),
  GMD("GMD"),
  GHS("GHS"),
  GTQ("GTQ"),
  GYD("GYD"),
  GEL("GEL"),
  GNF("GNF"),
  /**
   * Haitian Gourde (HTG).
   */
  HTG("HTG"),
  HNL("HNL"),
  HKD("HKD"),
  HUF("HUF"),
  /**
   * Icelandic Kronur (ISK).
   */
  ISK("ISK"),
  INR("INR"),
  IDR("IDR"),
  ILS("ILS"),
  IRR("IRR"),
  IQD("IQD"),
  JMD("JMD"),
  JPY("JPY"),
  JEP("JEP"),
  JOD("JOD"),
  KZT("KZT"),
  KES("KES"),
  KID("KID"),
  KWD("KWD"),
  KGS("KGS"),
  LAK("LAK"),
  LVL("LVL"),
  LBP("LBP"),
  LSL("LSL"),
  LRD("LRD"),
  LYD("LYD"),
  LTL("LTL"),
  MGA("MGA"),
  MKD("MKD"),
  MOP("MOP"),
  MWK("MWK"),
  MVR("MVR"),
  MRU("MRU"),
  MXN("MXN"),
  MYR("MYR"),
  MUR("MUR"),
  MDL("MDL"),
  MAD("MAD"),
  MNT("MNT"),
  MZN("MZN"),
  NAD("NAD"),
  NPR("NPR"),
  /**
   * Netherlands Antillean Guilder.
   */
  ANG("ANG"),
  NZD("NZD"),
  NIO("NIO"),
  NGN("NGN"),
  /**
   * Norwegian Kroner (NOK).
   */
  NOK("NOK"),
  OMR("OMR"),
  PAB("PAB"),
  PKR("PKR"),
  PGK("PGK"),
  PYG("PYG"),
  PEN("PEN"),
  PHP("PHP"),
  PLN("PLN"),
  QAR("QAR"),
  RON("RON"),
  RUB("RUB"),
  RWF("RWF"),
  WST("WST"),
  SHP("SHP"),
  SAR("SAR"),
  RSD("RSD"),
  SCR("SCR"),
  SLL("SLL"),
  SGD("SGD"),
  SDG("SDG"),
  SOS("SOS"),
  SYP("SYP"),
  ZAR("ZAR"),
  KRW("KRW"),
  SSP("SSP"),
  SBD("SBD"),
  LKR("LKR"),
  SRD("SRD"),
  SZL("SZL"),
  SEK("SEK"),
  CHF("CHF"),
  TWD("TWD"),
  THB("THB"),
  TJS("TJS"),
  TZS("TZS"),
  TOP("TOP"),
  /**
   * Trinidad and Tobago Dollars (TTD).
   */
  TTD("TTD"),
  TND("TND"),
  TRY("TRY"),
  TMT("TMT"),
  UGX("UGX"),
  UAH("UAH"),
  AED("AED"),
  UYU("UYU"),
  UZS("UZS"),
  VUV("VUV"),
  VES("VES"),
  VND("VND"),
  XOF("XOF"),
  YER("YER"),
  ZMW("ZMW"),
  /**
   * Old Belarusian Ruble (BYR).
   */
  BYR("BYR"),
  /**
   * Old Dobra (STD).
   */
  STD("STD"),
  /**
   * São Tomé and Príncipe Dobra (STN).
   */
  STN("STN"),
  /**
   * Venezuelan sovereign bolivar (VED).
   */
  VED("VED"),
  /**
   * Old Venezuelan Bolivar (VEF).
   */
  VEF("VEF"),
  /**
   * XXX, or codes that are reserved for testing purposes.
   */
  XXX("XXX"),
  /**
   * An unknown currency.
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * The order of type.values and knownValues() follows declaration order and leaves out UNKNOWN__.
   * A new constant must be added to the enum, type.values and knownValues() together.
   */
  companion object {
    /**
     * These are the schema-side names. UNKNOWN__ is absent because it is only a client-side
     * fallback.
     */
    val type: EnumType = EnumType(
      name = "CurrencyCode",
      values = listOf("USD", "EUR", "GBP", "CAD", "AFN", "ALL", "DZD", "AOA", "ARS", "AMD", "AWG", "AUD",
          "BBD", "AZN", "BDT", "BSD", "BHD", "BIF", "BYN", "BZD", "BMD", "BTN", "BAM", "BRL", "BOB", "BWP", "BND",
          "BGN", "MMK", "KHR", "CVE", "KYD", "XAF", "CLP", "CNY", "COP", "KMF", "CDF", "CRC", "HRK", "CZK", "DKK",
          "DJF", "DOP", "XCD", "EGP", "ERN", "ETB", "FKP", "XPF", "FJD", "GIP", "GMD", "GHS", "GTQ", "GYD", "GEL",
          "GNF", "HTG", "HNL", "HKD", "HUF", "ISK", "INR", "IDR", "ILS", "IRR", "IQD", "JMD", "JPY", "JEP", "JOD",
          "KZT", "KES", "KID", "KWD", "KGS", "LAK", "LVL", "LBP", "LSL", "LRD", "LYD", "LTL", "MGA", "MKD", "MOP",
          "MWK", "MVR", "MRU", "MXN", "MYR", "MUR", "MDL", "MAD", "MNT", "MZN", "NAD", "NPR", "ANG", "NZD", "NIO",
          "NGN", "NOK", "OMR", "PAB", "PKR", "PGK", "PYG", "PEN", "PHP", "PLN", "QAR", "RON", "RUB", "RWF", "WST",
          "SHP", "SAR", "RSD", "SCR", "SLL", "SGD", "SDG", "SOS", "SYP", "ZAR", "KRW", "SSP", "SBD", "LKR", "SRD",
          "SZL", "SEK", "CHF", "TWD", "THB", "TJS", "TZS", "TOP", "TTD", "TND", "TRY", "TMT", "UGX", "UAH", "AED",
          "UYU", "UZS", "VUV", "VES", "VND", "XOF", "YER", "ZMW", "BYR", "STD", "STN", "VED", "VEF", "XXX")
    )

    /**
     * Unlike valueOf, this never throws. Matching is exact and case-sensitive, so "usd" or a code
     * the schema adds later yields UNKNOWN__. The literal "UNKNOWN__" also maps to UNKNOWN__,
     * because values() includes it. Each call scans a fresh copy of values(), so lookup cost grows
     * with the entry count.
     */
    fun safeValueOf(rawValue: String): CurrencyCode = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * @return a list of all value of [CurrencyCode] declared in the schema.
     */
    fun knownValues(): Array<CurrencyCode> = arrayOf(USD, EUR, GBP, CAD, AFN, ALL, DZD, AOA, ARS, AMD, AWG, AUD, BBD, AZN, BDT, BSD, BHD, BIF, BYN, BZD,
          BMD, BTN, BAM, BRL, BOB, BWP, BND, BGN, MMK, KHR, CVE, KYD, XAF, CLP, CNY, COP, KMF, CDF, CRC, HRK, CZK,
          DKK, DJF, DOP, XCD, EGP, ERN, ETB, FKP, XPF, FJD, GIP, GMD, GHS, GTQ, GYD, GEL, GNF, HTG, HNL, HKD, HUF, ISK, INR,
          IDR, ILS, IRR, IQD, JMD, JPY, JEP, JOD, KZT, KES, KID, KWD, KGS, LAK, LVL, LBP, LSL, LRD, LYD, LTL, MGA, MKD, MOP,
          MWK, MVR, MRU, MXN, MYR, MUR, MDL, MAD, MNT, MZN, NAD, NPR, ANG, NZD, NIO, NGN, NOK, OMR, PAB, PKR, PGK, PYG, PEN,
          PHP, PLN, QAR, RON, RUB, RWF, WST, SHP, SAR, RSD, SCR, SLL, SGD, SDG, SOS, SYP, ZAR, KRW, SSP, SBD, LKR, SRD, SZL,
          SEK, CHF, TWD, THB, TJS, TZS, TOP, TTD, TND, TRY, TMT, UGX, UAH, AED, UYU, UZS, VUV, VES, VND, XOF, YER, ZMW, BYR,
          STD, STN, VED, VEF, XXX)
  }
}
