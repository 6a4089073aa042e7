#!/usr/bin/perl
# Rewrites AAPT2-only resource syntax that Debian's aapt 1 rejects, in the unpacked AAR copies only.
# Reads NUL-separated file names on standard input (find -print0).
use strict; use warnings;
local $/ = "\0";
my @files = map { chomp; $_ } <STDIN>;
my %macro;
my %text;
for my $f (@files) {
  open(my $in, '<', $f) or next; local $/; $text{$f} = <$in>; close $in;
  while ($text{$f} =~ /<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/gs) { $macro{$1} = $2; }
}
for my $f (@files) {
  my $t = $text{$f}; next unless defined $t; my $o = $t;
  $t =~ s/<id\s+name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
  $t =~ s/<id\s+name="([^"]+)"\s*>\s*<\/id>/<item type="id" name="$1"\/>/g;
  $t =~ s/(<attr\s+)format="[^"]*"\s+(name="android:[^"]+")/$1$2/g;
  $t =~ s/(<attr\s+name="android:[^"]+")\s+format="[^"]*"/$1/g;
  $t =~ s/<macro\s+name="[^"]+"\s*>.*?<\/macro>\s*//gs;
  $t =~ s/\@macro\/([A-Za-z0-9_.]+)/exists $macro{$1} ? $macro{$1} : "\@macro\/$1"/ge;
  $t =~ s/<dimen\s+name="([^"]+)"\s*>([0-9.]+%)<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g;
  if ($t ne $o) { open(my $out, '>', $f) or die "$f: $!"; print $out $t; close $out; }
}
