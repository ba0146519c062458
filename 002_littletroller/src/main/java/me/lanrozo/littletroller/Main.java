/*
 * Handles a single chat command, typed as /lt or /littletroller, whose subcommands show fake
 * server messages, change player movement, make a player speak, or edit plugin settings. onEnable
 * writes the default settings file that later handlers read for "noperms", "slapsize" and
 * "thrustsize". onCommand runs every subcommand block in turn for the first argument, and each
 * block checks op status or its own permission node before acting. Shared state is limited to the
 * plugin configuration and the two static colour prefixes used in every reply. colorize turns
 * typed '&' codes into formatting codes for free-text arguments.
 */
package me.lanrozo.littletroller;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

/**
 * Bukkit creates a single instance of this plugin class, then calls onEnable and onDisable around
 * its lifetime and onCommand for each registered command.
 */
public class Main extends JavaPlugin{
	
	//logger
	
	public final Logger logger = Logger.getLogger("Minecraft");

	    @Override
	    public void onEnable()
	    {
	    	//<Name> v<Version> Has Been Enabled
	         PluginDescriptionFile p = this.getDescription();
	        this.logger.info(p.getName() + " v" + p.getVersion()+ " Has Been Enabled");
	    	 
	        // With copyDefaults on, saveConfig writes any default keys shipped with the plugin
	        // that the file lacks, so "noperms", "slapsize" and "thrustsize" exist before a
	        // command reads them; existing values are kept.
	        getConfig().options().copyDefaults(true);
			saveConfig();
			
	        
	    }
	    /**
	     * Only logs the shutdown; it writes no config, so a "/lt reload" keeps whatever saveConfig
	     * last wrote.
	     */
	    public void onDisable()
	    {
	    	//<Name> v<Version> Has Been Disabled
	        PluginDescriptionFile p = this.getDescription();
	        this.logger.info(p.getName() + " v" + p.getVersion()+ " Has Been Disabled");
	        
	        
	    } 
	
	    //Color's :)
	    public static String themedark = ChatColor.DARK_GREEN + "";
	    /**
	     * Both theme prefixes are colour codes turned into Strings by concatenating with "", so
	     * they can start any message; being static and non-final, a change here recolours every
	     * reply.
	     */
	    public static String themelight = ChatColor.GREEN + "";
	   
	    //Turn '&' color codes into Minecraft color codes
	    public String colorize(final String s) {
	        // The regex matches '&' followed by one hex digit or one of the letters k to o or r,
	        // case-insensitively, and swaps the '&' for the section-sign prefix Minecraft reads as
	        // formatting; for example "&aHi &lyo" becomes "§aHi §lyo", while "&z" stays as it is.
	        return s.replaceAll("&((?i)[0-9a-fk-or])", "\u00a7$1");
	    }
	    
	    
	    /**
	     * Returns true only when a player used the lt or littletroller label; console senders and
	     * other labels return false, and Bukkit then shows the usage text for the command.
	     */
	    public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {
			// Only players get past here, because several subcommands use the sender as a Player
			// (display name, getServer) even when no target is named.
			if (sender instanceof Player){      
				final Player player = (Player) sender;
				// commandLabel is the alias the player typed, so only these two aliases are
				// handled; other aliases fall through to return false.
				if(commandLabel.equalsIgnoreCase("lt") || commandLabel.equalsIgnoreCase("littletroller")){
					// Every subcommand block below is a separate if, not else-if, so each compares
					// args[0] in turn; at most one matches, and the catch-all at the end must list
					// every name or a valid subcommand would also print Invalid Usage.
					if (args.length > 0){
						//help <- Send's you help :)
						if (args[0].equalsIgnoreCase("help")) {
					//Operator or permission, and no extra argument
							if((sender.isOp() || sender.hasPermission("littletroller.help")) && (args.length == 1)){
								//Bold
								String bold = "" + ChatColor.BOLD;
								//commands
								sender.sendMessage(themedark + bold + "================LittleTroller=================");
								sender.sendMessage(ChatColor.GOLD + bold + "Commands:");
								sender.sendMessage(themelight + "/lt help" + " - Show this help screen");
								sender.sendMessage(themelight + "/lt op <playername>" + " - Fake OP a player");
								sender.sendMessage(themelight + "/lt deop <playername>" + " - Fake DeOP a player");
								sender.sendMessage(themelight + "/lt chat <message>" + " - Fake a server announcement");
								sender.sendMessage(themelight + "/lt leave" + " - Fake your leave");
								sender.sendMessage(themelight + "/lt leave <playername>" + " - Fake a player leave");
								sender.sendMessage(themelight + "/lt join" + " - Fake your join");
								sender.sendMessage(themelight + "/lt join <playername>" + " - Fake a player join");
								sender.sendMessage(themelight + "/lt ban <playername>" + " - Fake ban a player");
								sender.sendMessage(themelight + "/lt unban <playername>" + " - Fake unban a player");
								sender.sendMessage(themelight + "/lt slap <playername>" + " - Slap a player");
								sender.sendMessage(themelight + "/lt marry <playername>" + " - Marry a player");
								sender.sendMessage(themelight + "/lt divorce <playername>" + " - Divorce a player");
								sender.sendMessage(themelight + "/lt steal <playername> <amount>" + " - Steal money from a player");
								sender.sendMessage(themelight + "/lt config <config> <args>" + " - Edit the configuration");
								sender.sendMessage(themelight + "/lt mute <playername>" + " - Fake mute a player");
								sender.sendMessage(themelight + "/lt mute <playername> <timeinminutes>" + " - Fake mute a player for an amount of minutes");
								sender.sendMessage(themelight + "/lt fart <playername>" + " - Make a player fart");
								sender.sendMessage(themelight + "/lt reload" + " - Reload LittleTroller");
								sender.sendMessage(themelight + "/lt thrust <playername>" + " - Make a player thrust foward");
								sender.sendMessage(themelight + "/lt talk <playername> <message>" + " - Make a player talk in chat");
								sender.sendMessage(themelight + "/lt kill <playername> <killedby>" + " - Fake a players death");
								sender.sendMessage(themelight + "/lt giveaf <playername>" + " - Broadcast that you give a f***");
								sender.sendMessage(themelight + "/lt givear <playername>" + " - Broadcast that you give a rats a**");
								sender.sendMessage(" ");
								sender.sendMessage(ChatColor.GOLD + bold + "Permissions:");
								sender.sendMessage(themelight + "littletroller.help");
								sender.sendMessage(themelight + "littletroller.op");
								sender.sendMessage(themelight + "littletroller.deop");
								sender.sendMessage(themelight + "littletroller.chat");
								sender.sendMessage(themelight + "littletroller.fakeleave");
								sender.sendMessage(themelight + "littletroller.fakejoin");
								sender.sendMessage(themelight + "littletroller.fakeban");
								sender.sendMessage(themelight + "littletroller.fakeunban");
								sender.sendMessage(themelight + "littletroller.slap");
								sender.sendMessage(themelight + "littletroller.marry");
								sender.sendMessage(themelight + "littletroller.divorce");
								sender.sendMessage(themelight + "littletroller.steal");
								sender.sendMessage(themelight + "littletroller.config");
								sender.sendMessage(themelight + "littletroller.mute");
								sender.sendMessage(themelight + "littletroller.fart");
								sender.sendMessage(themelight + "littletroller.reload");
								sender.sendMessage(themelight + "littletroller.thrust");
								sender.sendMessage(themelight + "littletroller.talk");
								sender.sendMessage(themelight + "littletroller.kill");
								sender.sendMessage(themelight + "littletroller.giveaf");
								sender.sendMessage(themelight + "littletroller.givear");
								sender.sendMessage(themedark + bold +  "^^^^^^^^^^^^^^^^Scroll Me Up^^^^^^^^^^^^^^^^^^");							
							}else if (!sender.isOp() && !sender.hasPermission("littletroller.help")) {	
								// The denial text comes from the editable "noperms" key, which
								// "/lt config noperms ..." can replace at runtime.
								sender.sendMessage(ChatColor.RED + getConfig().getString("noperms"));
							}else if(args.length > 1){
								sender.sendMessage(themedark + "Invalid Usage");
								sender.sendMessage(themelight + "/lt help");
							}
						}
						//op <- Fake op's a player :)
						if (args[0].equalsIgnoreCase("op")) {
				    //Doesn't have permissions, Not op  or  Invalid usage
							if ((!sender.isOp() && !sender.hasPermission("littletroller.op"))||(args.length != 2)) {
					//If no permission or op
								if(!sender.isOp() && !sender.hasPermission("littletroller.op")){
									sender.sendMessage(ChatColor.RED + getConfig().getString("noperms"));
								}else if(args.length != 2){
									sender.sendMessage(themedark + "Invalid Usage");
									sender.sendMessage(themelight + "/lt op <playername>");
								}
							} else {
								// getPlayer returns null when no online player matches the name,
								// and the null case below reports that instead of acting.
								Player target = player.getServer().getPlayer(args[1]);
								if (target == null) {
									sender.sendMessage(themedark + args[1] + themelight + " is not online!");
								} else {
									target.sendMessage(ChatColor.YELLOW + "You are now op!");
						    	    // Only a chat line is broadcast and a private line sent to the
						    	    // target; the target's real op status is never changed.
						    	    Bukkit.getServer().broadcastMessage(ChatColor.GRAY + "" + ChatColor.ITALIC + "[" + sender.getName() + ChatColor.GRAY + ": Opped " + target.getDisplayName() + ChatColor.GRAY + ChatColor.ITALIC + "]");
								}
							}
						}
						//deop <- Fake deop's a player :)
						if (args[0].equalsIgnoreCase("deop")) {
							//Doesn't have permissions, or not op.
							if((!sender.isOp() && !sender.hasPermission("littletroller.deop"))||(args.length != 2)) {
								//No permission or op.
								if (!sender.isOp() && !sender.hasPermission("littletroller.deop")){
									sender.sendMessage(ChatColor.RED + getConfig().getString("noperms"));
									//Wrong command usuage
								}else if (args.length != 2){
									sender.sendMessage(themedark + "Invalid Usage");
									sender.sendMessage(themelight + "/lt deop <playername>");
								}
							} else {
								Player target = player.getServer().getPlayer(args[1]);
								if(target == null){
									//Player not online
									sender.sendMessage(themedark + args[1] + themelight + " is not online!");
								} else {
									target.sendMessage(ChatColor.YELLOW + "You are no longer op!");
									Bukkit.getServer().broadcastMessage(ChatColor.GRAY + "" + ChatColor.ITALIC + "[" + sender.getName() + ": De-opped " + target.getDisplayName() + ChatColor.GRAY + ChatColor.ITALIC + "]");
								} 
							}
						} 
						//chat <- Fake broadcast
						if (args[0].equalsIgnoreCase("chat")) {
							// Needs op or permission plus at least one word after "chat"; denial
							// is checked before usage, so a sender without rights never sees the
							// usage hint.
							if((sender.isOp() || sender.hasPermission("littletroller.chat")) && args.length > 1){
								
								String msg = "";
								// Joins args[1] onward with a trailing space after each word and
								// runs colorize on the growing string each time; "/lt chat &aHello
								// all" broadcasts "§aHello all ". Codes already converted contain
								// no '&', so running colorize again leaves them alone.
								for (int argCounter = 1; argCounter <= args.length - 1; argCounter++) { 
									msg = colorize(msg + args[argCounter] + " ");

						        }
							    
							    // Broadcast the message
							    Bukkit.getServer().broadcastMessage(msg);
									
								} else if ((!sender.isOp() && !sender.hasPermission("littletroller.chat"))) {
									sender.sendMessage(ChatColor.RED + getConfig().getString("noperms"));
								} else if (args.length <= 1) {
									sender.sendMessage(themedark + "Invalid Usage");
									sender.sendMessage(themelight + "/lt chat <message>");
								} 
						}
						//join <- Fake join's player or you :)
						if (args[0].equalsIgnoreCase("join")) {
							// Extra arguments are rejected before anything else, so "/lt join a b"
							// with rights gives the usage hint; one or two arguments go on to the
							// broadcast branch.
							if ((sender.isOp() || sender.hasPermission("littletroller.join"))&& (args.length > 2)){
								sender.sendMessage(themedark + "Invalid Usage");
								sender.sendMessage(themelight + "/lt join or /lt join <playername>");
									
							} else if (sender.isOp() || sender.hasPermission("littletroller.join")) {
								if(args.length == 1) {
									// With no name given, the sender's own display name is used,
									// faking their own arrival.
									Bukkit.getServer().broadcastMessage(ChatColor.YELLOW + player.getDisplayName() + ChatColor.YELLOW + " joined the game");
								} else {
									// The raw typed name is broadcast without looking up an online
									// player, so any text, even an unknown name, is accepted.
									Bukkit.getServer().broadcastMessage(ChatColor.YELLOW + args[1] + ChatColor.YELLOW + " joined the game");
								}
							} else if (!sender.isOp() || !sender.hasPermission("littletroller.join")) {
								sender.sendMessage(ChatColor.RED + getConfig().getString("noperms"));	
							} 
						}
						//leave <- Fake leave player or you :)
						if (args[0].equalsIgnoreCase("leave")) {
							if ((sender.isOp() || sender.hasPermission("littletroller.leave"))&& (args.length > 2)){
								sender.sendMessage(themedark + "Invalid Usage");
								sender.sendMessage(themelight + "/lt leave or /lt leave <playername>");
									
							} else if (sender.isOp() || sender.hasPermission("littletroller.leave")) {
								if(args.length == 1) {
									// Mirrors the join branch: no name means the sender, otherwise
									// the typed text is used with no online check.
									Bukkit.getServer().broadcastMessage(ChatColor.YELLOW + player.getDisplayName() + ChatColor.YELLOW + " left the game");
								} else {
									Bukkit.getServer().broadcastMessage(ChatColor.YELLOW + args[1] + ChatColor.YELLOW + " left the game");
								}
							} else if (!sender.isOp() || !sender.hasPermission("littletroller.leave")) {
								sender.sendMessage(ChatColor.RED + getConfig().getString("noperms"));	
							} 
						}
						//kick <- Fake kick a player :)
						if (args[0].equalsIgnoreCase("kick")) {
							// Needs exactly one name; with rights, any other argument count only
							// gives the usage hint.
							if ((sender.isOp() || sender.hasPermission("littletroller.kick"))&& (args.length != 2)){
								sender.sendMessage(themedark + "Invalid Usage");
								sender.sendMessage(themelight + "/lt kick <playername>");
									
							} else if (sender.isOp() || sender.hasPermission("littletroller.kick")) {
								// Broadcast only, naming args[1] as typed; no player is looked up
								// or kicked.
								Bukkit.getServer().broadcastMessage(ChatColor.GOLD + "Player " + ChatColor.RED + sender.getName() + ChatColor.GOLD + " kicked " + args[1]);
							} else if (!sender.isOp() || !sender.hasPermission("littletroller.kick")) {
								sender.sendMessage(ChatColor.RED + getConfig().getString("noperms"));	
							} 
						}
						//ban <- Fake ban player :)
						if (args[0].equalsIgnoreCase("ban")) {
							// Needs a name and at least one reason word; the permission test comes
							// first, so a sender without rights always gets the denial text.
							if((sender.isOp() || sender.hasPermission("littletroller.ban")) && args.length >= 3){
									String msg = "";
									Player target = player.getServer().getPlayer(args[1]);
									// Builds the reason from args[2] onward with the same
									// accumulate-then-colorize loop as chat, leaving a trailing
									// space.
									for(int argCounter = 2; argCounter <= args.length - 1; argCounter++){
										msg = colorize(msg + args[argCounter] + " ");
									}
									if (target == null) {
										sender.sendMessage(themedark + args[1] + themelight + " is not online!");
									} else {
										Bukkit.getServer().broadcastMessage(ChatColor.GOLD + "Player " + ChatColor.RED + sender.getName() + ChatColor.GOLD + " banned " + args[1] + " for " + msg);
										// Kicks the online target with a "Banned:" screen showing
										// the reason; no ban list entry is made, so the player can
										// reconnect at once.
										target.kickPlayer(ChatColor.DARK_RED + "Banned: " + ChatColor.WHITE + msg);
									}
							}else if (!sender.isOp() && !sender.hasPermission("littletroller.ban")){
								sender.sendMessage(ChatColor.RED + getConfig().getString("noperms"));
							}else if (args.length < 3){
								sender.sendMessage(themedark + "Invalid Usage");
								sender.sendMessage(themelight + "/lt ban <playername> <message>");
							}
						}
						//unban <- Fake unban player :)
						if (args[0].equalsIgnoreCase("unban")) {
							// A broadcast alone, needing exactly one name and no online check, so
							// offline or unknown names are accepted.
							if((sender.isOp() || sender.hasPermission("littletroller.unban")) && args.length == 2){
									Bukkit.getServer().broadcastMessage(ChatColor.GOLD + "Player " + ChatColor.RED + sender.getName() + ChatColor.GOLD + " unbanned " + args[1]);
							}else if (!sender.isOp() && !sender.hasPermission("littletroller.unban")){
								sender.sendMessage(ChatColor.RED + getConfig().getString("noperms"));
							}else if (args.length != 2){
								sender.sendMessage(themedark + "Invalid Usage");
								sender.sendMessage(themelight + "/lt unban <playername>");
							}
						}
						//slap <- slap a player
						if (args[0].equalsIgnoreCase("slap")) {
							if ((!sender.isOp() && !sender.hasPermission("littletroller.slap"))||(args.length != 2)){
								if(!sender.isOp() && !sender.hasPermission("littletroller.slap")){
									sender.sendMessage(ChatColor.RED + getConfig().getString("noperms"));
								}else if (args.length != 2){
									sender.sendMessage(themedark + "Invalid Usage");
									sender.sendMessage(themelight + "/lt slap <playername>");
								}
							} else {
								Player target = player.getServer().getPlayer(args[1]);
								if (target == null) {
									sender.sendMessage(themedark + args[1] + themelight + " is not online!");
								} else {
									// The setting is read as a string and parsed on every slap, so
									// a missing or non-numeric "slapsize" makes parseInt throw
									// NumberFormatException inside onCommand.
									int slapsize = Integer.parseInt(getConfig().getString("slapsize"));
									target.sendMessage(themedark + sender.getName() + themelight + " slapped you with a power of " + getConfig().getString("slapsize"));
									// The velocity below is random per axis: x and z lie in [-1,
									// -1 + slapsize/2.5) and y in [-0.5, -0.5 + slapsize/3), with
									// slapsize/3 done as integer division; for slapsize 5 that
									// gives x and z in [-1, 1) and y in [-0.5, 0.5), since 5/3 is
									// 1.
									target.getWorld().playSound(target.getLocation(), Sound.FALL_SMALL, 1F, 0F);
									//Knock the target in a random direction scaled by slapsize
									target.setVelocity(new Vector(-1 + (Math.random()*(slapsize/2.5)),  -0.5 + (Math.random()*(slapsize/3)),-1 + (Math.random()*(slapsize/2.5))));
								}
							}
						}
						//marry <- Marry a player o.o
						if (args[0].equalsIgnoreCase("marry")) {
							if ((!sender.isOp() && !sender.hasPermission("littletroller.marry"))||(args.length != 2)){
								if(!sender.isOp() && !sender.hasPermission("littletroller.marry")){
									sender.sendMessage(ChatColor.RED + getConfig().getString("noperms"));
								}else if (args.length != 2){
									sender.sendMessage(themedark + "Invalid Usage");
									sender.sendMessage(themelight + "/lt marry <playername>");
								}
							} else {
								Player target = player.getServer().getPlayer(args[1]);
								if (target == null) {
									sender.sendMessage(themedark + args[1] + themelight + " is not online!");
								} else {
									sender.sendMessage(themelight +"You married " + themedark + target.getDisplayName());
									Bukkit.getServer().broadcastMessage(themedark + player.getDisplayName() + themelight + " got married to " + themedark + target.getDisplayName());
									target.sendMessage(themedark + player.getDisplayName() + themelight + " married you");
								}
							}
						}
						//divorce <- Divorce a player O.O
						if (args[0].equalsIgnoreCase("divorce")) {
							if ((!sender.isOp() && !sender.hasPermission("littletroller.divorce"))||(args.length != 2)){
								if(!sender.isOp() && !sender.hasPermission("littletroller.divorce")){
									sender.sendMessage(ChatColor.RED + getConfig().getString("noperms"));
								}else if (args.length != 2){
									sender.sendMessage(themedark + "Invalid Usage");
									sender.sendMessage(themelight + "/lt divorce <playername>");
								}
							} else {
								Player target = player.getServer().getPlayer(args[1]);
								if (target == null) {
									//Error
									sender.sendMessage(themedark + args[1] + themelight + " is not online!");
								} else {
									sender.sendMessage(themelight +"You divorced " + themedark + target.getDisplayName());
									Bukkit.getServer().broadcastMessage(themedark + player.getDisplayName() + themelight + " divorced " + themedark + target.getDisplayName());
									target.sendMessage(themedark + player.getDisplayName() + themelight + " divorced you");
								}
							}
						}
						//steal <- Steal's coins
						if (args[0].equalsIgnoreCase("steal")) {
							if ((!sender.isOp() && !sender.hasPermission("littletroller.steal"))||(args.length != 3)){
								if(!sender.isOp() && !sender.hasPermission("littletroller.steal")){
									sender.sendMessage(ChatColor.RED + getConfig().getString("noperms"));
								}else if (args.length != 3){
									sender.sendMessage(themedark + "Invalid Usage");
									sender.sendMessage(themelight + "/lt steal <playername> <amount>");
								}
							} else {
								
								try { 
								    // The parse only checks that the amount is an integer and its
								    // value is discarded; the messages echo args[2] as typed, and
								    // no balance is touched.
								    Integer.parseInt(args[2]);
								    Player target = player.getServer().getPlayer(args[1]);
									if (target == null) {
										//Error
										sender.sendMessage(themedark + args[1] + themelight + " is not online!");
									} else {
										// Only the sender and the target see these lines; nothing
										// is broadcast.
										sender.sendMessage(themelight + "You stole $" + args[2] + " from " + themedark + target.getDisplayName());
										target.sendMessage(themedark + player.getDisplayName() + themelight + " stole $" + args[2] + " from you");
									}
							    }catch (Exception e) {
							        sender.sendMessage(themedark + args[2] + themelight + " is not a valid number!");
							    }
								
							}
						}
						//config <- edit the config
						if (args[0].equalsIgnoreCase("config")) {
							// Needs a key and at least one value; any shorter input with rights is
							// always unequal to 3, so the inner else-if always gives the usage
							// hint.
							if ((!sender.isOp() && !sender.hasPermission("littletroller.config"))||(args.length < 3)){
								if(!sender.isOp() && !sender.hasPermission("littletroller.config")){
									sender.sendMessage(ChatColor.RED + getConfig().getString("noperms"));
								}else if (args.length != 3){
									sender.sendMessage(themedark + "Invalid Usage");
									sender.sendMessage(themelight + "/lt config <config> <args>");
								}
							} else {
								// A slapsize with extra words is ignored, as is any key other than
								// slapsize or noperms, and neither case sends any reply.
								if(args[1].equalsIgnoreCase("slapsize") && args.length == 3) {
									try { 
									    Integer.parseInt(args[2]);
									    // The value is stored as a string because slap reads it
									    // with getString and parseInt. saveConfig writes it to the
									    // file at once.
									    getConfig().set("slapsize", args[2]);
									    saveConfig();
								    }catch (Exception e) {
								        sender.sendMessage(themedark + args[2] + themelight + " is not a valid number!");
								    }
							    }
								// The new denial text may span several words and use '&' codes,
								// and it is stored already converted, so later denials show its
								// colours directly.
								if(args[1].equalsIgnoreCase("noperms")){
									
									String msg = "";
									for (int argCounter = 2; argCounter <= args.length - 1; argCounter++) { 
										msg = colorize(msg + args[argCounter] + " ");
							        }
									// The trailing space from the loop is saved as part of the
									// text.
									getConfig().set("noperms", msg);
									saveConfig();
								}
							} 
						}
						//mute player
						if (args[0].equalsIgnoreCase("mute")) {
							// More than three arguments with rights reaches the inner else-if,
							// where a length over 3 is unequal to 3 and so gives the usage hint;
							// one to three arguments fall through to the else below.
							if ((!sender.isOp() && !sender.hasPermission("littletroller.mute"))||(args.length > 3)){
								if(!sender.isOp() && !sender.hasPermission("littletroller.mute")){
									sender.sendMessage(ChatColor.RED + getConfig().getString("noperms"));
								}else if (args.length != 3){
									sender.sendMessage(themedark + "Invalid Usage");
									sender.sendMessage(themelight + "/lt mute <playername> <timeinminutes>");
								}
							} else {
								// With a time, the number is only checked and then echoed; the
								// target can still chat, as nothing here blocks it.
								if (args.length == 3){
									   try { 
										    Integer.parseInt(args[2]);
										    Player target = player.getServer().getPlayer(args[1]);
												if (target == null) {
													//Error
													sender.sendMessage(themedark + args[1] + themelight + " is not online!");
												} else {
													sender.sendMessage(themelight +"You muted " + themedark + target.getDisplayName() + themelight + " for " + args[2] + " minutes");
													target.sendMessage(themedark + player.getDisplayName() + themelight + " muted you for " + args[2] + " minutes");
												}
									    }catch (Exception e) {
									        sender.sendMessage(themedark + args[2] + themelight + " is not a valid number!");
									    }
								}else if(args.length == 2){
									// Without a time the same private messages are sent minus the
									// duration; a bare "/lt mute" falls to the final else and gets
									// the usage hint.
									Player target = player.getServer().getPlayer(args[1]);
									if (target == null) {
										//Error
										sender.sendMessage(themedark + args[1] + themelight + " is not online!");
									} else {
										sender.sendMessage(themelight +"You muted " + themedark + target.getDisplayName());
										target.sendMessage(themedark + player.getDisplayName() + themelight + " muted you");
									}
								}else{
									sender.sendMessage(themedark + "Invalid Usage");
									sender.sendMessage(themelight + "/lt mute <playername> <timeinminutes>");
								}
							} 
						}
						//fart
						if (args[0].equalsIgnoreCase("fart")) {
							if ((!sender.isOp() && !sender.hasPermission("littletroller.fart"))||(args.length != 2)){
								if(!sender.isOp() && !sender.hasPermission("littletroller.fart")){
									sender.sendMessage(ChatColor.RED + getConfig().getString("noperms"));
								}else if (args.length != 2){
									sender.sendMessage(themedark + "Invalid Usage");
									sender.sendMessage(themelight + "/lt fart <playername>");
								}
							} else {
								Player target = player.getServer().getPlayer(args[1]);
								if (target != null) {
									// Plays the smoke effect ten times at the target's position,
									// passing data values 0 through 9 to the effect.
									for (int i = 0 ; i <= 9 ; i++){
									    target.getWorld().playEffect(target.getLocation(), Effect.SMOKE, i);
									}
									// Pushes the target along the horizontal parts of its look
									// direction with a fixed upward 0.4; the nausea effect added
									// after the broadcast lasts 200 ticks (10 seconds at the
									// standard 20 ticks per second) at amplifier 4.
									target.setVelocity(new Vector(target.getLocation().getDirection().getX(),0.4, target.getLocation().getDirection().getZ()));
									Bukkit.getServer().broadcastMessage(themedark + target.getDisplayName() + 
											themelight + " farted");
									//Nausea effect
									target.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 4));
								} else {
									sender.sendMessage(themedark + args[1] + themelight + " is not online!");
								}
							} 
						}
						//reload
						if (args[0].equalsIgnoreCase("reload")) {
							if ((!sender.isOp() && !sender.hasPermission("littletroller.reload"))||(args.length != 1)){
								if(!sender.isOp() && !sender.hasPermission("littletroller.reload")){
									sender.sendMessage(ChatColor.RED + getConfig().getString("noperms"));
								}else if (args.length != 1){
									sender.sendMessage(themedark + "Invalid Usage");
									sender.sendMessage(themelight + "/lt reload");
								}
							} else {
								// Looks the plugin up by the name "LittleTroller" and disables
								// then enables it, so onDisable and onEnable run again, which logs
								// both steps and re-saves the config with defaults filled in.
								PluginManager pm = getServer().getPluginManager();
								Plugin lt = getServer().getPluginManager().getPlugin("LittleTroller");
								pm.disablePlugin(lt);
								pm.enablePlugin(lt);
								// The version is read from the plugin description found again by
								// name, the same one logged by onEnable.
								sender.sendMessage(ChatColor.GOLD + "LittleTroller Version: " + 
								themelight + this.getServer().getPluginManager().getPlugin("LittleTroller").getDescription().getVersion() + ChatColor.GOLD + " Has Been Reloaded");
								
							} 
						}
						//thrust
						if (args[0].equalsIgnoreCase("thrust")) {
							if ((!sender.isOp() && !sender.hasPermission("littletroller.thrust"))||(args.length != 2)){
								if(!sender.isOp() && !sender.hasPermission("littletroller.thrust")){
									sender.sendMessage(ChatColor.RED + getConfig().getString("noperms"));
								}else if (args.length != 2){
									sender.sendMessage(themedark + "Invalid Usage");
									sender.sendMessage(themelight + "/lt thrust <playername>");
								}
							} else {
								Player target = player.getServer().getPlayer(args[1]);
								if (target == null) {
									//Error
									sender.sendMessage(themedark + args[1] + themelight + " is not online!");
								} else {
									// Read and parsed on every use like slapsize; a non-numeric or
									// missing "thrustsize" throws NumberFormatException here.
									int thrustsize = Integer.parseInt(this.getConfig().getString("thrustsize"));
						            //Thrust the player forward
						            target.setVelocity(new Vector(target.getLocation().getDirection().getX()*thrustsize,target.getLocation().getDirection().getY()*thrustsize, target.getLocation().getDirection().getZ()*thrustsize));
						            sender.sendMessage(themelight + "You successfully thrusted " + themedark + target.getDisplayName() + themelight + " foward");
								}
								
							}
						}
						//talk
						if (args[0].equalsIgnoreCase("talk")) {
							// Needs a target name and at least one message word; the words are
							// joined and colorized the same way as chat.
							if((sender.isOp() || sender.hasPermission("littletroller.talk")) && args.length >= 3){
								String msg = "";
								for(int argCounter = 2; argCounter <= args.length - 1; argCounter++){
									msg = colorize(msg + args[argCounter] + " ");
								}
								// The name lookup runs after the message is built, so an offline
								// target is reported only once the whole message has been
								// assembled.
								Player target = this.getServer().getPlayer(args[1]);
								if (target == null) {
									//Error
									sender.sendMessage(themedark + args[1] + themelight + " is not online!");
								} else if (msg.startsWith("/")) {
									//Chat lines starting with '/' would run as the target's command
									sender.sendMessage(themedark + "Invalid Usage");
									sender.sendMessage(themelight + "/lt talk <playername> <message>" + " - Messages cannot start with '/'");
								} else {
									// Player.chat sends the text as if the target typed it, so
									// chat listeners and formatting treat it as the target's own
									// message.
									target.chat(msg);
								}
							}else if (!sender.isOp() && !sender.hasPermission("littletroller.talk")){
								sender.sendMessage(ChatColor.RED + getConfig().getString("noperms"));
							}else if (args.length < 3){
								sender.sendMessage(themedark + "Invalid Usage");
								sender.sendMessage(themelight + "/lt talk <playername> <message>");
							}
						}
						//kill <- Fake kill player
						if (args[0].equalsIgnoreCase("kill")) {
							if ((!sender.isOp() && !sender.hasPermission("littletroller.kill"))||(args.length != 3)){
								if(!sender.isOp() && !sender.hasPermission("littletroller.kill")){
									sender.sendMessage(ChatColor.RED + getConfig().getString("noperms"));
								}else if (args.length != 3){
									sender.sendMessage(themedark + "Invalid Usage");
									sender.sendMessage(themelight + "/lt kill <playername> <killedby>");
								}
							} else {
								Player target = this.getServer().getPlayer(args[1]);
								if (target == null) {
									//Error
									sender.sendMessage(themedark + args[1] + themelight + " is not online!");
								}else{
									// A broadcast only, where args[2] is one word taken as the
									// killer's name; the target is not harmed.
									Bukkit.getServer().broadcastMessage(ChatColor.WHITE + target.getDisplayName() + " was killed by " + args[2]);
								} 
							}
						}
						//giveaf - Broadcast that you give a f***
						if (args[0].equalsIgnoreCase("giveaf")) {
							if ((!sender.isOp() && !sender.hasPermission("littletroller.giveaf"))||(args.length != 2)){
								if(!sender.isOp() && !sender.hasPermission("littletroller.giveaf")){
									sender.sendMessage(ChatColor.RED + getConfig().getString("noperms"));
								}else if (args.length != 2){
									sender.sendMessage(themedark + "Invalid Usage");
									sender.sendMessage(themelight + "/lt giveaf <playername>");
								}
							} else {
								Player target = this.getServer().getPlayer(args[1]);
								if (target == null) {
									//Error
									sender.sendMessage(themedark + args[1] + themelight + " is not online!");
								}else{
									// Needs the target online only so its display name can be
									// shown; nothing else happens to either player.
									Bukkit.getServer().broadcastMessage(themedark + player.getDisplayName() + themelight + " gave a fuck to " + themedark + target.getDisplayName());
								} 
							}
						}
						//givear - Broadcast that you give a rats ass
						if (args[0].equalsIgnoreCase("givear")) {
							if ((!sender.isOp() && !sender.hasPermission("littletroller.givear"))||(args.length != 2)){
								if(!sender.isOp() && !sender.hasPermission("littletroller.givear")){
									sender.sendMessage(ChatColor.RED + getConfig().getString("noperms"));
								}else if (args.length != 2){
									sender.sendMessage(themedark + "Invalid Usage");
									sender.sendMessage(themelight + "/lt givear <playername>");
								}
							} else {
								Player target = this.getServer().getPlayer(args[1]);
								if (target == null) {
									//Error
									sender.sendMessage(themedark + args[1] + themelight + " is not online!");
								}else{
									// Works like giveaf with different wording.
									Bukkit.getServer().broadcastMessage(themedark + player.getDisplayName() + themelight + " gave a rats ass to " + themedark + target.getDisplayName());
								} 
							}
						}
						
						//Invalid Usage...
						if(!args[0].equalsIgnoreCase("help") && !args[0].equalsIgnoreCase("op") && !args[0].equalsIgnoreCase("deop") && !args[0].equalsIgnoreCase("chat") && !args[0].equalsIgnoreCase("join") && !args[0].equalsIgnoreCase("leave") && !args[0].equalsIgnoreCase("kick") && !args[0].equalsIgnoreCase("ban") && !args[0].equalsIgnoreCase("unban") && !args[0].equalsIgnoreCase("slap") && !args[0].equalsIgnoreCase("marry") && !args[0].equalsIgnoreCase("divorce") && !args[0].equalsIgnoreCase("steal") && !args[0].equalsIgnoreCase("config") && !args[0].equalsIgnoreCase("mute") && !args[0].equalsIgnoreCase("fart") && !args[0].equalsIgnoreCase("reload") && !args[0].equalsIgnoreCase("thrust") && !args[0].equalsIgnoreCase("talk") && !args[0].equalsIgnoreCase("kill") && !args[0].equalsIgnoreCase("giveaf") && !args[0].equalsIgnoreCase("givear")){
							// Reached only when args[0] matches none of the subcommand names; this
							// list has to match the if blocks above one for one.
							sender.sendMessage(themedark + "Invalid Usage");  
							sender.sendMessage(themelight + "/lt <command>");  
								//End of invalid usage
						}
					} else if (sender.isOp()) { 
						// With no arguments, ops see the plugin version and everyone else gets the
						// denial text, whatever their permissions.
						sender.sendMessage(ChatColor.GOLD + "LittleTroller Version: " + 
						themelight + this.getServer().getPluginManager().getPlugin("LittleTroller").getDescription().getVersion() + ChatColor.GOLD + " for CB.1.5.1");
					}else if (!sender.isOp()) { 
						sender.sendMessage(ChatColor.RED + getConfig().getString("noperms"));
					}
					
					// Handled: the replies above are all the player gets.
					return true;
				}
			}
			else{ System.out.println("Only players are allowed to use this command!");  
			}
			// Returning false makes Bukkit also send the command's usage text from plugin.yml.
			return false;  
		}
	    
}
