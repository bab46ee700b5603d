/*
 * Stores a target object and a branch index so that one class can act as many different
 * no-argument Kotlin callbacks. invoke casts the target to the type its index expects and runs
 * that branch. Branches finish a settings, web or player activity, call refreshSubscriptionStatus
 * on a view model, or return WorkManagerImpl.g of a sync manager's context. Others reset a field
 * on a text node, pass a RemoteAction's action intent to TextClassificationHelperApi28.a, call
 * DialogUtil.showConfirmDialog, or compute a value. The index and target are set once in the
 * constructor and never change, so each instance always takes the same branch.
 */
package unnamed;

import android.app.RemoteAction;
import android.content.Intent;

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData;
import androidx.compose.foundation.text.contextmenu.internal.TextClassificationHelperApi28;
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuModifierKt;
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuToolbarHandlerNode;
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode;
import androidx.compose.foundation.text.input.internal.selection.TextFieldMagnifierNodeImpl28;
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode;
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.DrawModifierNodeKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.WindowInfo;
import androidx.compose.ui.text.platform.style.ShaderBrushSpan;
import androidx.compose.ui.text.style.TextForegroundStyle;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.IntSize;
import androidx.window.core.Version;
import androidx.work.impl.WorkManagerImpl;

import solvotor.pro.activity.SelectPlayerActivity;
import solvotor.pro.activity.SettingAutomationActivity;
import solvotor.pro.activity.SettingClearDataActivity;
import solvotor.pro.activity.SettingFormatActivity;
import solvotor.pro.activity.SettingGeneralActivity;
import solvotor.pro.activity.SettingMultiScreenActivity;
import solvotor.pro.activity.SettingPlayerActivity;
import solvotor.pro.activity.SettingTimeFormatActivity;
import solvotor.pro.activity.SettingUIActivity;
import solvotor.pro.activity.UsersListActivity;
import solvotor.pro.activity.WebActivity;
import solvotor.pro.activity.WelcomeSelectionActivity;
import solvotor.pro.activity.YouTubePlayerActivity;
import solvotor.pro.dialog.DialogUtil;
import solvotor.pro.viewmodel.SubscriptionViewModel;
import solvotor.pro.work.SyncManager;

import java.math.BigInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs one of several actions on the captured target, chosen by index.
public final class ActionDispatcher implements Function0 { public final int index; public final Object target;
/**
 * Takes the target first and the index second. The pair must match: if the target's class differs
 * from the one cast in the chosen branch, invoke throws ClassCastException. Any index outside 0 to
 * 22 falls through to the last branch, which treats the target as a YouTubePlayerActivity.
 */
public ActionDispatcher(Object a, int b) { this.index = b; this.target = a; }
/**
 * Return values differ by branch, so callers must not assume Unit. Index 8 returns null when the
 * stored Size equals a fixed constant or Size.e returns true for it; otherwise it returns s.s.b of
 * that size. Indices 11 and 18 clear a node field, call T then S on DelegatableNodeKt.g of the
 * node, call DrawModifierNodeKt.a, and return true. Index 13 returns TextContextMenuData.b for a
 * detached node, and index 16 returns the target itself. Index 20 packs v.s, v.y and zero into one
 * BigInteger by two 32-bit shifts, so s=1 and y=2 give 2^64 + 2^33.
 */
@Override
public final Object invoke() { int i = index; Unit u = Unit.INSTANCE; Object t = target; if (i == 0) { ((SettingAutomationActivity) t).finish(); return u; } if (i == 1) { ((SettingClearDataActivity) t).finish(); return u; } if (i == 2) { ((SettingFormatActivity) t).finish(); return u; } if (i == 3) { ((SettingGeneralActivity) t).finish(); return u; } if (i == 4) { ((SettingMultiScreenActivity) t).finish(); return u; } if (i == 5) { ((SettingPlayerActivity) t).finish(); return u; } if (i == 6) { ((SettingTimeFormatActivity) t).finish(); return u; } if (i == 7) { ((SettingUIActivity) t).finish(); return u; } if (i == 8) { ShaderBrushSpan s = (ShaderBrushSpan) t; int x = ShaderBrushSpan.B; MutableState cs = s.z; if (((Size) ((SnapshotMutableStateImpl) cs).getValue()).a == 9205357640488583168L || Size.e(((Size) ((SnapshotMutableStateImpl) cs).getValue()).a)) { return null; } return s.s.b(((Size) ((SnapshotMutableStateImpl) cs).getValue()).a); } if (i == 9) { ((SubscriptionViewModel) t).refreshSubscriptionStatus(); return u; } if (i == 10) { return WorkManagerImpl.g(((SyncManager) t).context); } if (i == 11) { TextAnnotatedStringNode annotatedNode = (TextAnnotatedStringNode) t; annotatedNode.N = null; DelegatableNodeKt.g(annotatedNode).T(); DelegatableNodeKt.g(annotatedNode).S(); DrawModifierNodeKt.a(annotatedNode); return true; } if (i == 12) { RemoteAction remoteAction = (RemoteAction) t; TextClassificationHelperApi28.a(remoteAction.getActionIntent()); return u; } if (i == 13) { Modifier.Node cm = (TextContextMenuToolbarHandlerNode) t; return cm.isAttached() ? TextContextMenuModifierKt.a(cm) : TextContextMenuData.b; } if (i == 14) { TextFieldDecoratorModifierNode decoratorNode = (TextFieldDecoratorModifierNode) t; decoratorNode.z = (WindowInfo) CompositionLocalConsumerModifierNodeKt.a(decoratorNode, CompositionLocalsKt.getLocalWindowInfo()); decoratorNode.getClass(); throw null; } if (i == 15) { TextFieldMagnifierNodeImpl28 magnifier = (TextFieldMagnifierNodeImpl28) t; if (!magnifier.z) throw null; long sz = ((IntSize) ((SnapshotMutableStateImpl) magnifier.A).getValue()).a; throw null; } if (i == 16) { return (TextForegroundStyle) t; } if (i == 17) { long offset = ((IntRect) t).c(); return new IntOffset(offset); } if (i == 18) { TextStringSimpleNode n = (TextStringSimpleNode) t; n.I = null; DelegatableNodeKt.g(n).T(); DelegatableNodeKt.g(n).S(); DrawModifierNodeKt.a(n); return true; } if (i == 19) { UsersListActivity uac = (UsersListActivity) t; int n2 = UsersListActivity.DEFAULT_INDEX; uac.getClass(); Intent intent = new Intent(uac, SelectPlayerActivity.class); intent.setFlags(67108864); intent.putExtra(uac.getString(2131952012), ""); uac.startActivity(intent); uac.finish(); return u; } if (i == 20) { Version v = (Version) t; return BigInteger.valueOf(v.s).shiftLeft(32).or(BigInteger.valueOf(v.y)).shiftLeft(32).or(BigInteger.valueOf(0)); } if (i == 21) { ((WebActivity) t).finish(); return u; } if (i == 22) { DialogUtil.showConfirmDialog((WelcomeSelectionActivity) t); return u; }
        // default
        ((YouTubePlayerActivity) t).finish(); return u; } }
