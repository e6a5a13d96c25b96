/*
 * Bundles many unrelated one-argument callbacks into one class: an integer kind fixed at
 * construction picks the action, which works on the captured target and the argument passed to
 * invoke. Each branch casts target and argument to the types it needs, so a kind must be built
 * with a target of the matching type or the cast fails at call time. The actions include
 * registering a singleton definition, consuming scroll deltas, closing HTTP engines and sources,
 * copying layer properties and recording state reads. Kind 13 hands off to commitState, which
 * records a read under the observer's lock. Anything thrown by a branch is rethrown unchanged
 * through sneakyThrow.
 */
package app.callbacks;

import lazylist.ListMeasureResult;
import lazylist.ListScrollState;

import effects.DisposeHolder;
import effects.DisposeOwner;
import effects.DisposeResult;
import effects.MultiLambda;

import scrolling.BoundedScrollState;

import fonts.FontWeightValue;
import fonts.TypefaceLookup;
import fonts.TypefaceResolver;

import runtime.ChoreographerClock;
import runtime.FloatState;
import runtime.ReadObserver;
import runtime.RecomposerCore;
import runtime.RecomposerPhase;
import runtime.ValueState;

import saveable.SaveRegistry;
import saveable.SaveableHolder;

import snapshots.ScopeReadMap;
import snapshots.StateObserver;

import functions.UnaryFunction;

import jvminternal.ArityLambda;
import jvminternal.Checks;
import jvminternal.ClassRefs;
import jvminternal.KotlinClassRef;

import nodes.TraversableNode;

import handlers.NodeHandler;

import android.app.Application;
import android.content.Context;
import android.view.Choreographer;

import androidx.compose.ui.layout.Remeasurement;

import graphics.Compositing;
import graphics.LayerModifierNode;
import graphics.LayerScope;
import graphics.TransformMatrix;

import ranges.IntSpan;

import text.TextOps;

import diskcache.JournalCache;

import input.KeyInputEvent;
import input.KeyInputNode;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientConfig;
import io.ktor.client.engine.HttpClientEngine;
import io.ktor.client.engine.HttpClientEngineBase;
import io.ktor.client.engine.HttpClientEngineBaseKt;
import io.ktor.client.engine.HttpClientJvmEngine;
import io.ktor.client.features.HttpCallValidator;
import io.ktor.client.features.HttpClientFeature;
import io.ktor.client.features.HttpClientFeatureKt;

import coroutines.CoroutineHelpers;
import coroutines.CoroutineJob;
import coroutines.Disposer;

import java.util.Map;
import java.util.concurrent.CancellationException;

import layoutnodes.LayoutNodeRef;
import layoutnodes.NodeOwners;

import maps.ObjectIntCounts;

import kotlinbase.UnitValue;

import collections.CollectionOps;

import dimodule.DefinitionModule;
import didefinition.DefinitionKind;
import didefinition.InstanceDefinition;
import diinstance.InstanceFactory;
import diqualifier.ScopeQualifier;
import diregistry.ScopeRegistry;
import dihelpers.FactoryHelper;
import dihelpers.MappingKeys;

import mathext.MathExt;

import ktorsupport.AttributesFactory;

import attributes.AttributeId;
import attributes.AttributeStore;
import attributes.ConcurrentAttributeStore;

import validation.ResponseCheck;

import lookup.IntKeyedTable;

import resources.CloseableSource;

import channels.ChannelHandle;

import results.ResultOps;

/**
 * Single-argument lambda whose behaviour is selected by {@code kind} and which works on {@code target}.
 */
public final class DispatchingLambda extends ArityLambda implements UnaryFunction {
    /**
     * Picks the branch in invoke; 0 to 28 have their own cases, and every other value, negative
     * ones too, falls to the default branch.
     */
    public final int kind;
    /**
     * Receiver captured at construction and cast per kind; several kinds ignore the invoke
     * argument and act on this alone.
     */
    public final Object target;

    /**
     * Passes arity one to the base lambda, matching the single parameter of invoke.
     */
    public DispatchingLambda(int kind, Object target) { super(1); this.kind = kind; this.target = target; }

    @Override
    public final Object invoke(Object p1) {
        // The whole switch is wrapped so that any Throwable, checked or not, leaves through
        // sneakyThrow without being wrapped.
        try {
            switch (kind) {
                case 0: {
                    // Registers the Android context as a singleton bound to Application and Context
                    DefinitionModule module = (DefinitionModule) p1;
                    // The module receiver must be non-null before any definition is added to it.
                    Checks.checkParameterNotNull(module, "$this$module");
                    Context context = (Context) this.target;
                    // Kind 0 of ContextLambda carries the captured context as the definition's
                    // instance supplier.
                    ContextLambda definition = new ContextLambda(0, context);
                    DefinitionKind definitionKind = DefinitionKind.Singleton;
                    KotlinClassRef primaryType = ClassRefs.classOf(Application.class);
                    ScopeQualifier scopeQualifier = ScopeRegistry.rootScopeQualifier;
                    // No named qualifier (null) and the root scope, so the definition is the
                    // default one for Application.
                    InstanceDefinition beanDefinition = new InstanceDefinition(scopeQualifier, primaryType, null, definition, definitionKind);
                    InstanceFactory factory = FactoryHelper.createSingleFactory(beanDefinition, module);
                    // Eager creation is opt-in: the factory joins eagerInstances only for modules
                    // flagged createdAtStart.
                    if (module.createdAtStart) {
                        module.eagerInstances.add(factory);
                    }
                    KotlinClassRef contextType = ClassRefs.classOf(Context.class);
                    // Adding Context as a secondary type, plus the Context mapping key put below,
                    // lets lookups by Context reach the same single factory as Application.
                    beanDefinition.secondaryTypes = CollectionOps.plus(beanDefinition.secondaryTypes, contextType);
                    String mapping = MappingKeys.mappingKey(contextType, null, scopeQualifier);
                    Checks.checkParameterNotNull(mapping, "mapping");
                    module.mappings.put(mapping, factory);
                    return UnitValue.INSTANCE;
                }
                case 1: {
                    // Consumes as much of the drag delta as the list can scroll
                    float delta = -((Number) p1).floatValue();
                    ListScrollState state = (ListScrollState) this.target;
                    float consumed = 0.0F;
                    // A negative delta needs canScrollForward and a positive one
                    // canScrollBackward; a zero delta passes. When blocked, consumed stays 0.
                    if ((!(delta < 0.0F) || state.canScrollForward()) && (!(delta > 0.0F) || state.canScrollBackward())) {
                        // Requires at most half a pixel to be pending before this step adds to it.
                        if (!(Math.abs(state.scrollToBeConsumed) <= 0.5F)) {
                            throw new IllegalStateException("entered drag with non-zero pending scroll: " + state.scrollToBeConsumed);
                        }
                        // The delta is added to the pending amount, and a layout change is tried
                        // only once the total passes half a pixel. Example: delta 0.3 leaves 0.3
                        // pending, nothing is applied, and the 0.3 is still reported as consumed.
                        if (Math.abs(state.scrollToBeConsumed += delta) > 0.5F) {
                            ValueState layoutInfoState = state.layoutInfoState;
                            ListMeasureResult layoutInfo = (ListMeasureResult) layoutInfoState.getValue();
                            float preScrollToBeConsumed = state.scrollToBeConsumed;
                            // Only whole pixels can be shifted, so the pending amount is rounded,
                            // e.g. 3.6 becomes 4.
                            int intDelta = MathExt.roundToInt(preScrollToBeConsumed);
                            ListMeasureResult approachLayoutInfo = state.approachLayoutInfo;
                            // Fast path: shift the current measure result in place without
                            // remeasuring.
                            boolean applied = layoutInfo.tryToApplyScrollWithoutRemeasure(intDelta, !state.hasLookaheadOccurred);
                            // When an approach layout exists, both results must accept the shift;
                            // otherwise the main result alone decides.
                            if (applied && approachLayoutInfo != null ? approachLayoutInfo.tryToApplyScrollWithoutRemeasure(intDelta, true) : applied) {
                                state.applyMeasureResult(layoutInfo, state.hasLookaheadOccurred, true);
                                state.placementScopeInvalidator.setValue(UnitValue.INSTANCE);
                                // Prefetch receives the amount taken by this step, the pending
                                // value before applying minus the pending value after.
                                state.notifyPrefetchOnScroll(preScrollToBeConsumed - state.scrollToBeConsumed, layoutInfo);
                            } else {
                                Remeasurement remeasurement = state.remeasurement;
                                if (remeasurement != null) {
                                    // Falls back to a full remeasure when the shift could not be
                                    // applied in place.
                                    remeasurement.forceRemeasure();
                                }
                                state.notifyPrefetchOnScroll(preScrollToBeConsumed - state.scrollToBeConsumed, (ListMeasureResult) layoutInfoState.getValue());
                            }
                        }
                        // Over half a pixel still pending means the list could not take it all.
                        // Example: argument -10 gives delta 10; if 4 stays pending, consumed
                        // becomes 6 and -6 is returned.
                        if (!(Math.abs(state.scrollToBeConsumed) <= 0.5F)) {
                            delta -= state.scrollToBeConsumed;
                            state.scrollToBeConsumed = 0.0F;
                        }
                        consumed = delta;
                    }
                    return -consumed;
                }
                case 2: {
                    // Kinds 2 and 3 ignore the argument and wrap the target in a DisposeResult
                    // tagged 0 or 1.
                    DisposeOwner owner = (DisposeOwner) this.target;
                    return new DisposeResult(0, owner);
                }
                case 3: {
                    DisposeHolder holder = (DisposeHolder) this.target;
                    return new DisposeResult(1, holder);
                }
                case 4: {
                    // The matrix values go to the owner of the captured node, which applies them
                    // to that node.
                    float[] values = ((TransformMatrix) p1).values;
                    LayoutNodeRef node = (LayoutNodeRef) this.target;
                    NodeOwners.ownerOf(node).applyTransform(node, values);
                    return UnitValue.INSTANCE;
                }
                case 5: {
                    // Clamps the new offset to [0, maxOffset] and returns the delta actually applied
                    float delta = ((Number) p1).floatValue();
                    BoundedScrollState state = (BoundedScrollState) this.target;
                    // Example: offset 90, max 100, delta 20 gives 110, which is over max, so delta
                    // becomes 10, offset ends at 100 and 10 is returned. Offset 5 with delta -8
                    // gives -3, so delta becomes -5.
                    float newOffset = state.offset.getFloatValue() + delta;
                    FloatState maxOffset = state.maxOffset;
                    float max = maxOffset.getFloatValue();
                    FloatState offset = state.offset;
                    if (newOffset > max) {
                        delta = maxOffset.getFloatValue() - offset.getFloatValue();
                    } else if (newOffset < 0.0F) {
                        delta = -offset.getFloatValue();
                    }
                    // Only the clamped delta is written, so the offset stays within 0 and max.
                    offset.setFloatValue(offset.getFloatValue() + delta);
                    return delta;
                }
                case 6: {
                    // Resolves the same request without a font family
                    TypefaceLookup request = (TypefaceLookup) p1;
                    FontWeightValue weight = request.weight;
                    int synthesis = request.synthesis;
                    Object cacheKey = request.cacheKey;
                    int style = request.style;
                    // Weight, style, synthesis and cache key are copied over; only the family is
                    // dropped and set to null.
                    TypefaceLookup withoutFamily = new TypefaceLookup(null, weight, style, synthesis, cacheKey);
                    return ((TypefaceResolver) this.target).resolve(withoutFamily).value;
                }
                case 7:
                    // An element that is the collection itself prints as a marker instead of
                    // recursing into its own string form.
                    return p1 == this.target ? "(this Collection)" : String.valueOf(p1);
                case 8: {
                    Map.Entry entry = (Map.Entry) p1;
                    Checks.checkParameterNotNull(entry, "it");
                    // Key and value are each checked against the map itself in the same way and
                    // joined with '='.
                    return (entry.getKey() == this.target ? "(this Map)" : String.valueOf(entry.getKey())) + '=' + (entry.getValue() == this.target ? "(this Map)" : String.valueOf(entry.getValue()));
                }
                case 9: {
                    // Removes the captured frame callback from the clock's choreographer; the
                    // argument is ignored.
                    ChoreographerClock.choreographer.removeFrameCallback((Choreographer.FrameCallback) this.target);
                    return UnitValue.INSTANCE;
                }
                case 10: {
                    // The completion cause, which may be null, becomes the cause of the
                    // cancellation used below.
                    CancellationException e = CoroutineHelpers.cancellationException("Recomposer effect job completed", (Throwable) p1);
                    RecomposerCore recomposer = ((RecomposerCore) this.target);
                    // Holding stateLock makes the phase change and the runner handling one step
                    // for any other code that takes the same lock.
                    synchronized (recomposer.stateLock) {
                        CoroutineJob runnerJob = recomposer.runnerJob;
                        // With a running runner job, the state moves to ShuttingDown, the job is
                        // cancelled and a completion callback with the original cause finishes the
                        // shutdown. With no runner, the cause is stored and the state goes
                        // straight to ShutDown.
                        if (runnerJob != null) {
                            recomposer.stateFlow.updateState(null, RecomposerPhase.ShuttingDown);
                            runnerJob.cancel(e);
                            recomposer.workContinuation = null;
                            runnerJob.invokeOnCompletion(new MultiLambda(recomposer, 11, (Throwable) p1));
                        } else {
                            recomposer.closeCause = e;
                            recomposer.stateFlow.updateState(null, RecomposerPhase.ShutDown);
                        }
                    }
                    return UnitValue.INSTANCE;
                }
                case 11: {
                    ReadObserver readObserver = ((ReadObserver) this.target);
                    // Forwards each object read to the captured observer.
                    readObserver.recordRead(p1);
                    return UnitValue.INSTANCE;
                }
                case 12: {
                    SaveRegistry parent = ((SaveableHolder) this.target).parentRegistry;
                    // Without a parent registry every value counts as savable; otherwise the
                    // parent decides.
                    if (parent == null) {
                        return true;
                    }
                    return parent.canBeSaved(p1);
                }
                case 13:
                    return commitState(p1);
                case 14:
                    ((TraversableNode) p1).register((NodeHandler) this.target);
                    return Boolean.TRUE;
                case 15: {
                    Throwable th = (Throwable) p1;
                    // Only a non-null throwable, meaning failed completion, cancels the engine's
                    // scope; normal completion does nothing.
                    if (th != null) {
                        CoroutineHelpers.cancelScope(((HttpClient) this.target).getEngine(), null);
                    }
                    return UnitValue.INSTANCE;
                }
                case 16: {
                    // Prepares and installs the feature, then records it as installed
                    HttpClient httpClient = (HttpClient) p1;
                    Checks.checkParameterNotNull(httpClient, "scope");
                    // The installed-features store is fetched from the client's attributes or
                    // created on first use.
                    AttributeStore installed = (AttributeStore) httpClient.getAttributes()
                            .computeIfAbsent(HttpClientFeatureKt.getFEATURE_INSTALLED_LIST(), AttributesFactory.INSTANCE);
                    Map configs = httpClient.getConfig$ktor_client_core().featureConfigurations;
                    HttpClientFeature feature = (HttpClientFeature) this.target;
                    Object featureConfig = configs.get(feature.getKey());
                    // A configuration must already be stored under the feature's key, otherwise
                    // checkNotNull throws.
                    Checks.checkNotNull(featureConfig);
                    // The stored configuration is passed to prepare. Install then uses the
                    // prepared instance, which is recorded under the feature's key as installed.
                    Object prepared = feature.prepare((UnaryFunction) featureConfig);
                    feature.install(prepared, httpClient);
                    AttributeId key = feature.getKey();
                    ((ConcurrentAttributeStore) installed).put(key, prepared);
                    return UnitValue.INSTANCE;
                }
                case 17: {
                    ((HttpClientEngine) this.target).close();
                    return UnitValue.INSTANCE;
                }
                case 18: {
                    // Copies the layer properties into the scope, flagging each changed field
                    LayerScope scope = (LayerScope) p1;
                    LayerModifierNode node = (LayerModifierNode) this.target;
                    // Scale, alpha, elevation, origin, shape and shadow colours go through
                    // setters. The other fields are written directly and set their own bit in
                    // mutatedFields.
                    scope.setScaleX(node.scaleX);
                    scope.setScaleY(node.scaleY);
                    scope.setAlpha(node.alpha);
                    float translationX = node.translationX;
                    // A bit is set only when the value differs, e.g. translationX sets 8 and
                    // translationY 16, so unchanged fields leave their bits clear.
                    if (scope.translationX != translationX) {
                        scope.mutatedFields |= 8;
                        scope.translationX = translationX;
                    }
                    float translationY = node.translationY;
                    if (scope.translationY != translationY) {
                        scope.mutatedFields |= 16;
                        scope.translationY = translationY;
                    }
                    scope.setShadowElevation(node.shadowElevation);
                    float rotationX = node.rotationX;
                    // Rotations X, Y and Z use bits 256, 512 and 1024, and camera distance uses
                    // 2048.
                    if (scope.rotationX != rotationX) {
                        scope.mutatedFields |= 256;
                        scope.rotationX = rotationX;
                    }
                    float rotationY = node.rotationY;
                    if (scope.rotationY != rotationY) {
                        scope.mutatedFields |= 512;
                        scope.rotationY = rotationY;
                    }
                    float rotationZ = node.rotationZ;
                    if (scope.rotationZ != rotationZ) {
                        scope.mutatedFields |= 1024;
                        scope.rotationZ = rotationZ;
                    }
                    float cameraDistance = node.cameraDistance;
                    if (scope.cameraDistance != cameraDistance) {
                        scope.mutatedFields |= 2048;
                        scope.cameraDistance = cameraDistance;
                    }
                    scope.setTransformOrigin(node.transformOrigin);
                    scope.setShape(node.shape);
                    boolean clip = node.clip;
                    // Clip uses bit 16384.
                    if (scope.clip != clip) {
                        scope.mutatedFields |= 16384;
                        scope.clip = clip;
                    }
                    if (!Checks.areEqual(null, null)) {
                        scope.mutatedFields |= 131072;
                    }
                    scope.setAmbientShadowColor(node.ambientShadowColor);
                    scope.setSpotShadowColor(node.spotShadowColor);
                    int compositingStrategy = node.compositingStrategy;
                    // Strategies are compared through Compositing.sameStrategy, not plain int
                    // equality; a change sets bit 32768.
                    if (!Compositing.sameStrategy(scope.compositingStrategy, compositingStrategy)) {
                        scope.mutatedFields |= 32768;
                        scope.compositingStrategy = compositingStrategy;
                    }
                    return UnitValue.INSTANCE;
                }
                case 19: {
                    // Closes the dispatcher of the captured engine; the argument is ignored.
                    HttpClientEngineBaseKt.close(((HttpClientEngineBase) this.target).getDispatcher());
                    return UnitValue.INSTANCE;
                }
                case 20: {
                    ((HttpClientJvmEngine) this.target).get_dispatcher().close();
                    return UnitValue.INSTANCE;
                }
                case 21: {
                    CloseableSource source = (CloseableSource) this.target;
                    // A null source is allowed and simply skipped.
                    if (source != null) {
                        source.close();
                    }
                    return UnitValue.INSTANCE;
                }
                case 22: {
                    ((ChannelHandle) this.target).release();
                    return UnitValue.INSTANCE;
                }
                case 23: {
                    ((JournalCache) this.target).hasJournalErrors = true;
                    return UnitValue.INSTANCE;
                }
                case 24: {
                    HttpCallValidator.Config config = (HttpCallValidator.Config) p1;
                    Checks.checkParameterNotNull(config, "$this$HttpResponseValidator");
                    // The validator takes expectSuccess from the captured client configuration and
                    // then adds a ResponseCheck tagged 2.
                    config.setExpectSuccess(((HttpClientConfig) this.target).getExpectSuccess());
                    config.validateResponse(new ResponseCheck(2, null));
                    return UnitValue.INSTANCE;
                }
                case 25: {
                    ((Disposer) this.target).dispose();
                    return UnitValue.INSTANCE;
                }
                case 26:
                    // The argument is converted to an int key for the table lookup.
                    return ((IntKeyedTable) this.target).valueAt(((Number) p1).intValue());
                case 27: {
                    IntSpan range = (IntSpan) p1;
                    Checks.checkParameterNotNull(range, "it");
                    // Returns the part of the captured text covered by the given span.
                    return TextOps.substring((CharSequence) this.target, range);
                }
                case 28: {
                    KeyInputEvent event = (KeyInputEvent) p1;
                    KeyInputNode node = (KeyInputNode) this.target;
                    // The node dispatches the event first, then the optional callback runs; the
                    // callback's return value is discarded.
                    node.dispatchKeyEvent(event);
                    UnaryFunction onKeyEvent = node.onKeyEvent;
                    if (onKeyEvent != null) {
                        onKeyEvent.invoke(event);
                    }
                    return UnitValue.INSTANCE;
                }
                default: {
                    Throwable th = (Throwable) p1;
                    // Only a non-null throwable resumes the continuation, and it does so with a
                    // failure.
                    if (th != null) {
                        ((io.ktor.utils.io.jvm.javaio.c_2) this.target).b.resumeWith(ResultOps.failure(th));
                    }
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw only satisfies the compiler's flow check.
            throw sneakyThrow(thrown);
        }
    }

    // Records a state read for the current scope unless observation is paused
    private final Object commitState(Object state) {
        // Kind 13 reaches this method with the state object just read.
        StateObserver observer = (StateObserver) this.target;
        // While observation is paused, reads are dropped and nothing is recorded.
        if (observer.isPaused) {
            return UnitValue.INSTANCE;
        } else {
            // Locking observedScopeMaps keeps per-scope read records consistent with other users
            // of the same lock.
            synchronized (observer.observedScopeMaps) {
                ScopeReadMap currentMap = observer.currentMap;
                // A current map and a current scope must be set; checkNotNull throws when either
                // is missing.
                Checks.checkNotNull(currentMap);
                Object scope = currentMap.currentScope;
                Checks.checkNotNull(scope);
                int token = currentMap.currentToken;
                ObjectIntCounts reads = currentMap.currentScopeReads;
                // The count map for the current scope is created on first read and cached in
                // currentScopeReads. It is also stored in scopeToValues by scope, so later reads
                // in that scope reuse it.
                if (reads == null) {
                    reads = new ObjectIntCounts();
                    currentMap.currentScopeReads = reads;
                    currentMap.scopeToValues.set(scope, reads);
                }

                // The read is recorded with the map's current token for the active scope.
                currentMap.recordRead(state, token, scope, reads);
                return UnitValue.INSTANCE;
            }
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is never checked and the original throwable is rethrown as is;
        // the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
