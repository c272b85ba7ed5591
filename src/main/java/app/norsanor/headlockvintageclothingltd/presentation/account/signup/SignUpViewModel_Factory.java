/*
 * Builds SignUpViewModel instances for dependency injection from eight providers: a resource
 * provider, four validators, customer and analytics repositories, and an IO coroutine dispatcher.
 * The static create method wraps the providers in a factory. get pulls one value from every
 * provider and hands them to newInstance, which calls the view model constructor directly. The
 * factory keeps only its final provider fields and holds no view model between calls; whether a
 * dependency is shared depends on the provider that supplies it.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.signup;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.repository.AnalyticsRepository;
import app.norsanor.domain.repository.CustomerRepository;
import app.norsanor.headlockvintageclothingltd.domain.ValidateConfirmPassword;
import app.norsanor.headlockvintageclothingltd.domain.ValidateEmail;
import app.norsanor.headlockvintageclothingltd.domain.ValidateName;
import app.norsanor.headlockvintageclothingltd.domain.ValidatePassword;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Each provider field is set once in the constructor and read only in get, so dependencies are
 * obtained when a view model is built, not when the factory is built.
 */
public final class SignUpViewModel_Factory implements Factory<SignUpViewModel> {
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ValidateEmail> validateEmailProvider;

  private final Provider<ValidateName> validateNameProvider;

  private final Provider<ValidatePassword> validatePasswordProvider;

  private final Provider<ValidateConfirmPassword> validateConfirmPasswordProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SignUpViewModel_Factory(Provider<ResourceProvider> resourceProvider,
      Provider<ValidateEmail> validateEmailProvider, Provider<ValidateName> validateNameProvider,
      Provider<ValidatePassword> validatePasswordProvider,
      Provider<ValidateConfirmPassword> validateConfirmPasswordProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // The providers are only stored here and none is called, so a provider that throws does so
    // only later, inside get.
    this.resourceProvider = resourceProvider;
    this.validateEmailProvider = validateEmailProvider;
    this.validateNameProvider = validateNameProvider;
    this.validatePasswordProvider = validatePasswordProvider;
    this.validateConfirmPasswordProvider = validateConfirmPasswordProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SignUpViewModel get() {
    // Each call resolves all eight providers once, in constructor parameter order, and builds a
    // new view model. Two calls therefore give two distinct view models, even when the providers
    // return the same dependency objects.
    return newInstance(resourceProvider.get(), validateEmailProvider.get(), validateNameProvider.get(), validatePasswordProvider.get(), validateConfirmPasswordProvider.get(), customerRepositoryProvider.get(), analyticsRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static SignUpViewModel_Factory create(Provider<ResourceProvider> resourceProvider,
      Provider<ValidateEmail> validateEmailProvider, Provider<ValidateName> validateNameProvider,
      Provider<ValidatePassword> validatePasswordProvider,
      Provider<ValidateConfirmPassword> validateConfirmPasswordProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Static equivalent of the constructor, so callers can obtain a factory without using new.
    return new SignUpViewModel_Factory(resourceProvider, validateEmailProvider, validateNameProvider, validatePasswordProvider, validateConfirmPasswordProvider, customerRepositoryProvider, analyticsRepositoryProvider, ioDispatcherProvider);
  }

  public static SignUpViewModel newInstance(ResourceProvider resourceProvider,
      ValidateEmail validateEmail, ValidateName validateName, ValidatePassword validatePassword,
      ValidateConfirmPassword validateConfirmPassword, CustomerRepository customerRepository,
      AnalyticsRepository analyticsRepository, CoroutineDispatcher ioDispatcher) {
    // Arguments are forwarded by position, so their order must follow the SignUpViewModel
    // constructor. ValidatePassword and ValidateConfirmPassword are distinct types, so swapping
    // them fails to compile rather than mixing them up at runtime.
    return new SignUpViewModel(resourceProvider, validateEmail, validateName, validatePassword, validateConfirmPassword, customerRepository, analyticsRepository, ioDispatcher);
  }
}
