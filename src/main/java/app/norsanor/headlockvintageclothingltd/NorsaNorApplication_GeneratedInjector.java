package app.norsanor.headlockvintageclothingltd;

public interface NorsaNorApplication_GeneratedInjector {
  /**
   * Fills dependencies into an existing NorsaNorApplication rather than constructing one.
   */
  void injectNorsaNorApplication(NorsaNorApplication norsaNorApplication);
}
